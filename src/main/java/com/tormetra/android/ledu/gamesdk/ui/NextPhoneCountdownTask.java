/*
 * Counts down the resend-code button on the next step of the phone change. Each run above 1
 * decrements the activity's countdownSeconds, labels and disables getCodeButton, and reposts
 * itself after 1000 ms on the activity handler.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class NextPhoneCountdownTask implements Runnable {
    
    final LeduChangePhoneNextActivity activity;
    
    NextPhoneCountdownTask(LeduChangePhoneNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With 60 at the start, the button shows (59) to (1); the run that finds 1 re-enables it
        // with the plain resend label.
        if(activity.countdownSeconds > 1) {
            --activity.countdownSeconds;
            ColorStateList color = activity.getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(activity.context, "md_reget_code"));
            if (color != null) {
                activity.getCodeButton.setTextColor(color);
            }
            activity.getCodeButton.setText(activity.getResources().getString(ResourceUtils.getStringId(activity.context, "change_phone_reget_code"))
                            +"("+ activity.countdownSeconds +")");
            activity.getCodeButton.setEnabled(false);
            activity.handler.postDelayed(this, 1000L);
        } else {
            ColorStateList color = activity.getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(activity.context, "md_get_code"));
            if (color != null) {
                activity.getCodeButton.setTextColor(color);
            }
            activity.getCodeButton.setText(activity.getResources().getString(ResourceUtils.getStringId(activity.context, "change_phone_reget_code")));
            activity.getCodeButton.setEnabled(true);
            // Back to 60 for the next send, and removeCallbacks clears any queued post of
            // countdownRunnable.
            activity.countdownSeconds = 60;
            activity.handler.removeCallbacks(activity.countdownRunnable);
        }
    }
}
