/*
 * Back button of the forgot-password screen for accounts without a bound phone; a click only calls
 * the activity's closeActivity, just as its close button does.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ForgetPasswdNoBindPhoneBackListener implements View.OnClickListener {
    
    final LeduForgetPasswdNoBindPhoneActivity activity;
    
    ForgetPasswdNoBindPhoneBackListener(LeduForgetPasswdNoBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
