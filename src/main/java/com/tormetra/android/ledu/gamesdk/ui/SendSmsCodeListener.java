/*
 * Sends an SMS verification code to the number typed on the login activity's phone tab. Repeated
 * clicks are ignored and an empty trimmed number shows a toast. Otherwise a GET request carries
 * the number and reports to SendSmsCodeCallback.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.request.SendMobileCodeRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class SendSmsCodeListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    SendSmsCodeListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        if (!MetaUtils.isRepeatedCall()) {
            String phone = this.loginActivity.phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this.loginActivity.context, this.loginActivity.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "mobile_cantempty_tips")), Toast.LENGTH_SHORT).show();
            } else {
                SendMobileCodeRequest request = new SendMobileCodeRequest();
                request.mobile = phone;
                // This handler does not start the countdown; any reaction to the reply happens in
                // onSendCodeResponse.
                request.get(new SendSmsCodeCallback(this, this.loginActivity));
            }
        }
    }
}
