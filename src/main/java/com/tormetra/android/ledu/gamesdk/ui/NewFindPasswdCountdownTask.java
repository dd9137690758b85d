/*
 * Runs the resend-code countdown on the find-password screen. While countdownSeconds is above 1,
 * each run decrements it, shows the count on getCodeButton, disables the button and reposts itself
 * one second later through the activity handler.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class NewFindPasswdCountdownTask implements Runnable {
    
    final LeduNewFindPasswdActivity activity;
    
    NewFindPasswdCountdownTask(LeduNewFindPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // From 60, the labels go from (59) down to (1); the next run sees 1 and restores the
        // button.
        if(activity.countdownSeconds >1) {
            --activity.countdownSeconds;
            ColorStateList color = activity.getBaseContext().getResources()
                    .getColorStateList(ResourceUtils.getColorId(activity.context, "md_reget_code"));
            if (color != null) {
                activity.getCodeButton.setTextColor(color);
            }
            activity.getCodeButton.setText(activity.getResources()
                    .getString(ResourceUtils.getStringId(activity.context, "change_phone_reget_code")) + "(" + activity.countdownSeconds + ")");
            activity.getCodeButton.setEnabled(false);
            activity.handler.postDelayed(this, 1000L);
        } else {
            ColorStateList color = activity.getBaseContext().getResources()
                    .getColorStateList(ResourceUtils.getColorId(activity.context, "md_get_code"));
            if (color != null) {
                activity.getCodeButton.setTextColor(color);
            }
            // The restored label uses the same change_phone_reget_code string, without a count
            // suffix.
            activity.getCodeButton.setText(activity.getResources()
                    .getString(ResourceUtils.getStringId(activity.context, "change_phone_reget_code")));
            activity.getCodeButton.setEnabled(true);
            // Resetting to 60 readies the next countdown, and removeCallbacks drops any queued
            // post of countdownTask.
            activity.countdownSeconds = 60;
            activity.handler.removeCallbacks(activity.countdownTask);
        }
    }
}
