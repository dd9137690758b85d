/*
 * Drives the get-code button countdown on the login activity by re-posting itself on the
 * activity's handler once a second. While the shared countdown is above one, each run decrements
 * it, shows the re-get label with the number and keeps the button disabled. Otherwise it restores
 * the normal colour, re-enables the button and resets countdown to 60.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class CodeCountdownTask implements Runnable {
    final LeduAccountLoginActivity loginActivity;

    CodeCountdownTask(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void run() {
        // Example: starting at 3, the button shows (2), then (1); the next run sees 1, stops
        // rescheduling and resets.
        if (this.loginActivity.countdown > 1) {
            this.loginActivity.countdown = this.loginActivity.countdown - 1;
            ColorStateList colors = this.loginActivity.getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(this.loginActivity.context, "md_reget_code"));
            if (colors != null) {
                this.loginActivity.getCodeButton.setTextColor(colors);
            }
            this.loginActivity.getCodeButton.setText(this.loginActivity.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "change_phone_reget_code")) + "(" + this.loginActivity.countdown + ")");
            this.loginActivity.getCodeButton.setEnabled(false);
            // Each tick schedules one follow-up run 1000 ms later, then returns so the reset
            // branch is skipped.
            this.loginActivity.handler.postDelayed(this, 1000L);
            return;
        }
        ColorStateList colors = this.loginActivity.getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(this.loginActivity.context, "md_get_code"));
        if (colors != null) {
            this.loginActivity.getCodeButton.setTextColor(colors);
        }
        this.loginActivity.getCodeButton.setText(this.loginActivity.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "change_phone_reget_code")));
        this.loginActivity.getCodeButton.setEnabled(true);
        this.loginActivity.countdown = 60;
        // Removes any pending copy of countdownRunnable so no extra tick runs after the reset.
        this.loginActivity.handler.removeCallbacks(this.loginActivity.countdownRunnable);
    }
}
