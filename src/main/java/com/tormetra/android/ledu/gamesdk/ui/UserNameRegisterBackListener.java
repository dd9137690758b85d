package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Back button of the username register screen; it closes the screen.
 */
class UserNameRegisterBackListener implements View.OnClickListener {
  UserNameRegisterBackListener(LeduUserNameRegister register) {
    this.register = register;
  }
  @Override
  public void onClick(View v) {
    // It returns to the register page through showRegisterPage, not closeActivity.
    register.showRegisterPage();
  }

  final LeduUserNameRegister register;
}
