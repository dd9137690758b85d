/*
 * Close button of the no-bound-phone forgot-password screen; a click only calls closeActivity, the
 * same action as the back button there.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ForgetPasswdNoBindPhoneCloseListener implements View.OnClickListener {
    
    final LeduForgetPasswdNoBindPhoneActivity activity;
    
    ForgetPasswdNoBindPhoneCloseListener(LeduForgetPasswdNoBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
