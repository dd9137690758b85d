/*
 * Closes the change-phone screen when the close view is clicked; like the back listener, it only
 * calls closeActivity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ChangePhoneCloseClickListener implements View.OnClickListener {
    
    final LeduChangePhoneActivity activity;
    
    ChangePhoneCloseClickListener(LeduChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
