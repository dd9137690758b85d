package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Close button on the forgot-password screen; it closes the activity.
 */
class ForgetPasswdCloseListener implements View.OnClickListener {
    
    /**
     * This is set once in the constructor; each click closes this same activity.
     */
    final LeduForgetPasswdActivity activity;
    
    ForgetPasswdCloseListener(LeduForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
