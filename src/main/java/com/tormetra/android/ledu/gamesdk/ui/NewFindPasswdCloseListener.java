/*
 * Close button of the new find-password screen; a click only calls closeActivity, like its back
 * button.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class NewFindPasswdCloseListener implements View.OnClickListener {
    
    final LeduNewFindPasswdActivity activity;
    
    NewFindPasswdCloseListener(LeduNewFindPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
