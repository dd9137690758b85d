/*
 * Drives the resend countdown on the register screen's get-code button through the activity's
 * shared countdownSeconds field and handler. While the count is above 1, each run decrements it,
 * shows it in the label and reposts itself after one second. Otherwise it restores the normal
 * label, re-enables the button and resets the count to 60.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class CountdownRunnable implements Runnable {
	final LeduRegisterActivity registerActivity;
	
	CountdownRunnable(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void run() {
		// Example: from 60 a run stores 59 and shows (59); the run that sees 2 shows (1); the next
		// run sees 1 and takes the reset branch, so 59 values are shown in all.
		if (registerActivity.countdownSeconds > 1) {
			registerActivity.countdownSeconds = registerActivity.countdownSeconds - 1;
			ColorStateList colorStateList = registerActivity
					.getBaseContext()
					.getResources()
					.getColorStateList(
							ResourceUtils.getColorId(
									registerActivity.activityContext,
									"md_reget_code"));
			// When no color list is returned, the button keeps its current text color.
			if (colorStateList != null) {
				registerActivity.phoneGetCodeButton.setTextColor(colorStateList);
			}
			registerActivity.phoneGetCodeButton.setText(registerActivity.getResources()
					.getString(
							ResourceUtils.getStringId(
									registerActivity.activityContext,
									"change_phone_reget_code"))
					+ "("
					+ registerActivity.countdownSeconds + ")");
			// The button stays disabled for every tick, so a new code cannot be requested until
			// the reset branch runs.
			registerActivity.phoneGetCodeButton.setEnabled(false);
			registerActivity.handler.postDelayed(this, 1000);
		} else {
			ColorStateList colorStateList = registerActivity
					.getBaseContext()
					.getResources()
					.getColorStateList(
							ResourceUtils.getColorId(
									registerActivity.activityContext,
									"md_get_code"));
			if (colorStateList != null) {
				registerActivity.phoneGetCodeButton.setTextColor(colorStateList);
			}
			registerActivity.phoneGetCodeButton.setText(registerActivity.getResources()
					.getString(
							ResourceUtils.getStringId(
									registerActivity.activityContext,
									"getpassword")));
			registerActivity.phoneGetCodeButton.setEnabled(true);
			// Setting 60 readies the next countdown, and removeCallbacks drops any pending post of
			// countdownTask so the loop stops here.
			registerActivity.countdownSeconds = 60;
			registerActivity.handler
					.removeCallbacks(registerActivity.countdownTask);
		}
	}
}
