/*
 * Click handler for requesting a verification code.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;

/**
 * 获取验证码按钮的点击事件处理器. 手机号合法时请求发送验证码
 */
class BindPhoneGetCodeClickListener implements View.OnClickListener {
    final LeduBindPhoneActivity activity;

    BindPhoneGetCodeClickListener(LeduBindPhoneActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens while MetaUtils.isRepeatedCall returns true.
        if (!MetaUtils.isRepeatedCall()) {
            // The trimmed number is stored on the activity first. checkPhoneNumber takes no
            // argument, and requestSendCode runs only when it returns true.
            activity.phoneNumber = activity.phoneEditText.getText().toString().trim();

            if (activity.checkPhoneNumber()) {
                activity.requestSendCode();
            }
        }
    }
}
