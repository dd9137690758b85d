/*
 * Starts sending a verification code to the current phone when clicked. If
 * MetaUtils.isRepeatedCall reports a repeated call, the click is dropped.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;

class ChangePhoneSendCodeClickListener implements View.OnClickListener {
    
    final LeduChangePhoneActivity activity;
    
    ChangePhoneSendCodeClickListener(LeduChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if(!MetaUtils.isRepeatedCall()) {
            activity.sendCodeToCurrentPhone();
        }
    }
}
