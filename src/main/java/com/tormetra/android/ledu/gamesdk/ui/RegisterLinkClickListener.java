package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Switches the register view to its register page.
 */
class RegisterLinkClickListener implements View.OnClickListener {
  RegisterLinkClickListener(LeduUserNameRegister register) {
    this.register = register;
  }
  @Override
  public void onClick(View v) {
    register.showRegisterPage();
  }

  final LeduUserNameRegister register;
}
