/*
 * Closes the reset-password screen when the back view is clicked, by calling the activity's
 * closeActivity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class NewResetPasswdBackClickListener implements View.OnClickListener {
    
    final LeduNewResetPasswdActivity activity;
    
    NewResetPasswdBackClickListener(LeduNewResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
