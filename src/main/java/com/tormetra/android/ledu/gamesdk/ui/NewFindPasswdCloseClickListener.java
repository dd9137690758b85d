package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Close button on the find-password screen; it behaves the same as back.
 */
class NewFindPasswdCloseClickListener implements View.OnClickListener {
    
    final LeduNewFindPasswdActivity activity;
    
    NewFindPasswdCloseClickListener(LeduNewFindPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
