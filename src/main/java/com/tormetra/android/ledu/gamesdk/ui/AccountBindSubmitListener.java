/*
 * Submit handler for the bind form. It ignores repeated clicks, reads and trims the username and
 * password, and shows a toast if either is empty. Otherwise it posts a username login request
 * whose response goes to AccountBindLoginCallback. When the current user is a tourist, the request
 * also carries that tourist's uuid.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.http.request.UsernameLoginRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class AccountBindSubmitListener implements View.OnClickListener {
    final LeduAccountBind accountBind;

    AccountBindSubmitListener(LeduAccountBind leduAccountBind) {
        this.accountBind = leduAccountBind;
    }

    @Override
    public void onClick(View v) {
        // isRepeatedCall gates the whole handler, so a click it flags does nothing, not even the
        // empty-field toasts.
        if (!MetaUtils.isRepeatedCall()) {
            String username = this.accountBind.usernameEdit.getText().toString().trim();
            String password = this.accountBind.passwordEdit.getText().toString().trim();
            // The username is checked before the password, so with both blank only the username
            // toast appears.
            if (TextUtils.isEmpty(username)) {
                Toast.makeText(this.accountBind.context, this.accountBind.getResources().getString(ResourceUtils.getStringId(this.accountBind.context, "username_cantempty_tips")), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(password)) {
                Toast.makeText(this.accountBind.context, this.accountBind.getResources().getString(ResourceUtils.getStringId(this.accountBind.context, "password_cantempty_tips")), Toast.LENGTH_SHORT).show();
            } else {
                UsernameLoginRequest request = new UsernameLoginRequest();
                request.password = password;
                request.platformUserName = username;
                // For users who are not tourists, no uuid is set and the field keeps the request's
                // default.
                if (LeduCommplatform.getInstance(this.accountBind.context).getUserInfo().isTourist()) {
                    request.uuid = LeduCommplatform.getInstance(this.accountBind.context).getUserInfo().getUuid();
                }
                request.post(new AccountBindLoginCallback(this, this.accountBind));
            }
        }
    }
}
