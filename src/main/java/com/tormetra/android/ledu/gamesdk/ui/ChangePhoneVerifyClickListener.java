/*
 * Checks the entered verification code before verifying it. Repeated clicks are dropped, the
 * trimmed code is stored on the activity, and an empty code shows a prompt toast instead of
 * calling verifyCurrentCode.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePhoneVerifyClickListener implements View.OnClickListener {

    final LeduChangePhoneActivity activity;

    ChangePhoneVerifyClickListener(LeduChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (!MetaUtils.isRepeatedCall()) {
            // Because the text is trimmed, input made only of spaces counts as empty and is
            // rejected by the check below.
            activity.verifyCode = activity.codeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(activity.verifyCode)) {
                Toast.makeText(activity.context, activity.context.getResources()
                        .getString(ResourceUtils.getStringId(activity.context, "change_phone_code")), Toast.LENGTH_LONG)
                        .show();
                return;
            }
            activity.verifyCurrentCode();
        }
    }
}
