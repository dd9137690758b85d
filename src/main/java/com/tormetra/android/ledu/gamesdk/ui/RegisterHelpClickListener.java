package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Does the same as the register link and shows the register page.
 */
class RegisterHelpClickListener implements View.OnClickListener {
  RegisterHelpClickListener(LeduUserNameRegister register) {
    this.register = register;
  }
  @Override
  public void onClick(View v) {
    register.showRegisterPage();
  }

  final LeduUserNameRegister register;
}
