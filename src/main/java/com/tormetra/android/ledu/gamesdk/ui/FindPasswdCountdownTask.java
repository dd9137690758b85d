/*
 * Runnable that drives the resend-code button of the find-password screen through the activity's
 * handler. It reads and updates the activity's countdownSeconds and the text, colour and enabled
 * state of getCodeButton. While counting, it reposts itself every 1000 ms. At the end, it
 * re-enables the button and resets the counter for the next use.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

// Counts the resend-code button down once per second, then re-enables it
class FindPasswdCountdownTask implements Runnable {
    final LeduFindPasswdActivity outer;

    FindPasswdCountdownTask(final LeduFindPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void run() {
        // Counting continues only while more than one second is left. For example, starting at 3,
        // one run shows (2), the next shows (1), and the run that finds 1 ends the countdown.
        if(this.outer.countdownSeconds > 1) {
            --this.outer.countdownSeconds;
            // While counting, the text takes the md_reget_code colours, and the button ends with
            // md_get_code; both are looked up by name.
            ColorStateList colorStateList = this.outer.getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(this.outer.context, "md_reget_code"));
            if(colorStateList != null) {
                this.outer.getCodeButton.setTextColor(colorStateList);
            }

            // The label is the reget-code string followed by the remaining seconds in parentheses,
            // for example (59) on the first run from 60.
            this.outer.getCodeButton.setText(this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "change_phone_reget_code")) + "(" + this.outer.countdownSeconds + ")");
            this.outer.getCodeButton.setEnabled(false);
            // The task posts itself again with a one-second delay, so a new tick is scheduled only
            // while this branch runs.
            this.outer.handler.postDelayed(this, 1000L);
        }
        else {
            ColorStateList colorStateList = this.outer.getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(this.outer.context, "md_get_code"));
            if(colorStateList != null) {
                this.outer.getCodeButton.setTextColor(colorStateList);
            }

            this.outer.getCodeButton.setText(this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "change_phone_reget_code")));
            this.outer.getCodeButton.setEnabled(true);
            // Resetting to 60 means the next countdown shows 59 down to 1 over about a minute.
            this.outer.countdownSeconds = 60;
            // Drops any pending post of the activity's countdownTask field; this branch schedules
            // nothing further.
            this.outer.handler.removeCallbacks(this.outer.countdownTask);
        }
    }
}
