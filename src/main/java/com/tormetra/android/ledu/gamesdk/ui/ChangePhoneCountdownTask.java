/*
 * Drives the resend-code button countdown on the change-phone screen. Each run lowers the
 * activity's shared countdownSeconds, relabels and disables getCodeButton, and reposts itself
 * through the activity handler one second later.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePhoneCountdownTask implements Runnable {
    
    final LeduChangePhoneActivity activity;
    
    ChangePhoneCountdownTask(LeduChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starting from 60, runs show (59) down to (1). The run that finds 1 takes the else branch
        // and restores the button instead of showing (0).
        if(activity.countdownSeconds > 1) {
            activity.countdownSeconds--;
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
            activity.getCodeButton.setText(activity.getResources().getString(ResourceUtils.getStringId(activity.context, "change_phone_get_code")));
            activity.getCodeButton.setEnabled(true);
            // Resets to 60 so the next send starts a full countdown, and removes any still-queued
            // post of countdownRunnable.
            activity.countdownSeconds = 60;
            activity.handler.removeCallbacks(activity.countdownRunnable);
        }
    }
}
