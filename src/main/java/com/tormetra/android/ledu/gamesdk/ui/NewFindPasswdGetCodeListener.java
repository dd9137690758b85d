/*
 * Get-code button of the new find-password screen: it asks the activity to send a code, skipping
 * any click that MetaUtils reports as a repeated call.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;

class NewFindPasswdGetCodeListener implements View.OnClickListener {
    
    final LeduNewFindPasswdActivity activity;
    
    NewFindPasswdGetCodeListener(LeduNewFindPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if(!MetaUtils.isRepeatedCall()) {
            activity.sendCode();
        }
    }
}
