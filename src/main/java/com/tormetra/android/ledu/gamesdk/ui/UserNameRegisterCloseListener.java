package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Close button of the username register screen; it does the same as the back button.
 */
class UserNameRegisterCloseListener implements View.OnClickListener {
  UserNameRegisterCloseListener(LeduUserNameRegister register) {
    this.register = register;
  }
  @Override
  public void onClick(View v) {
    // The same call as back: showRegisterPage, not closeActivity.
    register.showRegisterPage();
  }

  final LeduUserNameRegister register;
}
