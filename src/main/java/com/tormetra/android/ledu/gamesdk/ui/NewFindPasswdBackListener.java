/*
 * Back button of the new find-password screen; a click only calls the activity's closeActivity,
 * like its close button.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class NewFindPasswdBackListener implements View.OnClickListener {
    
    final LeduNewFindPasswdActivity activity;
    
    NewFindPasswdBackListener(LeduNewFindPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
