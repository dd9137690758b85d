package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Back button on the forgot-password screen; it closes the activity.
 */
class ForgetPasswdBackClickListener implements View.OnClickListener {
    
    final LeduForgetPasswdActivity activity;
    
    ForgetPasswdBackClickListener(LeduForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
