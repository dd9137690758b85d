/*
 * Empties the username field of the LeduUserNameRegister screen on each click; the password field
 * keeps its text.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
  ClearInputClickListener(LeduUserNameRegister register) {
    this.register = register;
  }
  @Override
  public void onClick(View v) {
    register.usernameEditText.setText("");
  }

  final LeduUserNameRegister register;
}
