/*
 * Validates and submits the username registration form. A click is dropped while MetaUtils reports
 * a repeated call. Otherwise the trimmed fields are checked and a UsernameRegRequest is posted,
 * whose reply RegisterResponseCallback routes back to the same register screen.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.http.request.UsernameRegRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
  RegisterSubmitClickListener(LeduUserNameRegister register) {
    this.register = register;
  }
  @Override
  public void onClick(View v) {

    if (MetaUtils.isRepeatedCall()) {
      return;
    }

    // Because both values are trimmed, whitespace-only input such as "   " counts as empty below.
    String username = register.usernameEditText.getText().toString().trim();
    String password = register.passwordEditText.getText().toString().trim();
    // The username is checked first, so when both fields are empty only the username toast shows.
    if (TextUtils.isEmpty(username)) {
      Toast.makeText(register.context, register.getResources().getString(ResourceUtils.getStringId(register.context, "username_cantempty_tips")), Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(password)) {
      Toast.makeText(register.context, register.getResources().getString(ResourceUtils.getStringId(register.context, "password_cantempty_tips")), Toast.LENGTH_SHORT).show();
      return;
    }

    UsernameRegRequest request = new UsernameRegRequest();
    request.password = password;
    request.platformUserName = username;
    // A tourist account sends its uuid along with the new credentials; for other accounts uuid is
    // left unset.
    if (LeduCommplatform.getInstance(register.context).getUserInfo().isTourist()) {
      request.uuid = LeduCommplatform.getInstance(register.context).getUserInfo().getUuid();
    }
    // The register screen is passed as the Activity the callback is bound to.
    request.post(new RegisterResponseCallback(this, register));
  }

  final LeduUserNameRegister register;
}
