/*
 * Closes the reset-password screen when the close view is clicked; it behaves the same as the back
 * listener.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class NewResetPasswdCloseClickListener implements View.OnClickListener {
    
    final LeduNewResetPasswdActivity activity;
    
    NewResetPasswdCloseClickListener(LeduNewResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
