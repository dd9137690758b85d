/*
 * Validates the username and password tab. When both fields are filled, it marks the login
 * activity for a password login and calls submitLogin. The trimmed values are written into the
 * activity's userName and password fields before validation, so those fields change even when a
 * toast stops the submit.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class LoginPasswordSubmitListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    LoginPasswordSubmitListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        if (!MetaUtils.isRepeatedCall()) {
            this.loginActivity.userName = this.loginActivity.accountEdit.getText().toString().trim();
            this.loginActivity.password = this.loginActivity.accountPasswdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(this.loginActivity.userName)) {
                Toast.makeText(this.loginActivity.context, this.loginActivity.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "username_cantempty_tips")), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(this.loginActivity.password)) {
                Toast.makeText(this.loginActivity.context, this.loginActivity.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "password_cantempty_tips")), Toast.LENGTH_SHORT).show();
            } else {
                // loginType is 1 here and 2 in SmsLoginSubmitListener, which tells submitLogin
                // which form was used; canLogin is raised just before the call.
                this.loginActivity.loginType = 1;
                this.loginActivity.canLogin = true;
                this.loginActivity.submitLogin(false);
            }
        }
    }
}
