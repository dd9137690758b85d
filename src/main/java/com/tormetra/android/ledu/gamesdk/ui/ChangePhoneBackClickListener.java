/*
 * Closes the change-phone screen when the back view is clicked, by calling the activity's
 * closeActivity with no other checks.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ChangePhoneBackClickListener implements View.OnClickListener {
    
    final LeduChangePhoneActivity activity;
    
    ChangePhoneBackClickListener(LeduChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
