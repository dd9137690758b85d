/*
 * Counts down on the verification-code button of LeduBindPhoneActivity. While countdownSeconds is
 * above 1, each run decrements it, shows the remaining seconds on the disabled button in the
 * md_reget_code colour, and posts itself again one second later through the activity's handler.
 * Once the counter is at 1, the button is re-enabled in md_get_code colour, the counter resets to
 * 60 and pending posts of countdownRunnable are removed.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/** 获取验证码按钮的倒计时 Runnable，可以反复调用 */
class GetCodeCountdownRunnable implements Runnable {
    final LeduBindPhoneActivity activity;

    GetCodeCountdownRunnable(LeduBindPhoneActivity leduBindPhoneActivity) {
        this.activity = leduBindPhoneActivity;
    }

    @SuppressWarnings("deprecation")
    public void run() {
        // Example: from 60, successive runs show 59, 58, … 1. The 60th run, about 59 seconds after
        // the first, takes the reset branch.
        if (activity.countdownSeconds > 1) {
            activity.countdownSeconds--;

            ColorStateList color = activity
                    .getBaseContext()
                    .getResources()
                    .getColorStateList(
                            ResourceUtils.getColorId(activity.context,
                                    "md_reget_code"));

            if (color != null) {
                this.activity.getCodeButton.setTextColor(color);
            }

            this.activity.getCodeButton.setText(this.activity
                    .getResources()
                    .getString(
                            ResourceUtils.getStringId(activity.context,
                                    "change_phone_reget_code"))
                    + "("
                    + activity.countdownSeconds
                    + ")");
            this.activity.getCodeButton.setEnabled(false);
            // Re-posting this instance is what repeats the countdown; without it the button would
            // stay disabled showing one value.
            activity.handler.postDelayed(this, 1000);
        } else {

            ColorStateList color = activity
                    .getBaseContext()
                    .getResources()
                    .getColorStateList(
                            ResourceUtils.getColorId(activity.context,
                                    "md_get_code"));

            if (color != null) {
                this.activity.getCodeButton.setTextColor(color);
            }

            this.activity.getCodeButton.setText(this.activity.getResources()
                    .getString(
                            ResourceUtils.getStringId(activity.context,
                                    "change_phone_reget_code")));
            this.activity.getCodeButton.setEnabled(true);
            activity.countdownSeconds = 60;
            // Only posts of activity.countdownRunnable are cancelled, so the reset ends the
            // countdown when that field holds this instance.
            activity.handler.removeCallbacks(this.activity.countdownRunnable);
        }
    }
}
