/*
 * Click handler for the bind button. Unless MetaUtils.isRepeatedCall returns true, it trims the
 * typed verification code into the activity's verifyCode. An empty code gets a long
 * change_phone_code toast; any other code is passed to bindPhone.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * 绑定按钮的点击事件处理器. 验证码为空时给出提示, 否则发起绑定
 */
class BindPhoneVerifyClickListener implements View.OnClickListener {
    final LeduBindPhoneActivity activity;

    BindPhoneVerifyClickListener(LeduBindPhoneActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        if (!MetaUtils.isRepeatedCall()) {
            activity.verifyCode = activity.codeEditText.getText().toString().trim();

            // Because the text is trimmed first, a code made only of spaces counts as empty and no
            // bind request is sent.
            if (TextUtils.isEmpty(activity.verifyCode)) {
                Toast.makeText(
                        activity.context,
                        activity.context.getResources().getString(
                                ResourceUtils.getStringId(activity.context, "change_phone_code")),
                        Toast.LENGTH_LONG).show();
            } else {
                activity.bindPhone(activity.verifyCode);
            }
        }
    }
}
