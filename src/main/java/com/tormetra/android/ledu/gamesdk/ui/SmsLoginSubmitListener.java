/*
 * Validates the phone tab's number and password. If both are filled, it marks the activity for a
 * phone login and calls submitLogin. The trimmed values are stored in the activity's phone and
 * phonePassword fields first, so those fields update even when validation stops the submit.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class SmsLoginSubmitListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    SmsLoginSubmitListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        if (!MetaUtils.isRepeatedCall()) {
            this.loginActivity.phone = this.loginActivity.phoneEdit.getText().toString().trim();
            this.loginActivity.phonePassword = this.loginActivity.phonePasswdEdit.getText().toString().trim();
            // The number is checked before the password, so with both empty only the mobile toast
            // shows.
            if (TextUtils.isEmpty(this.loginActivity.phone)) {
                Toast.makeText(this.loginActivity.context, this.loginActivity.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "mobile_cantempty_tips")), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(this.loginActivity.phonePassword)) {
                Toast.makeText(this.loginActivity.context, this.loginActivity.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "password_cantempty_tips")), Toast.LENGTH_SHORT).show();
            } else {
                // loginType 2 tells submitLogin this came from the phone form, as opposed to the
                // username form's 1.
                this.loginActivity.loginType = 2;
                this.loginActivity.canLogin = true;
                this.loginActivity.submitLogin(false);
            }
        }
    }
}
