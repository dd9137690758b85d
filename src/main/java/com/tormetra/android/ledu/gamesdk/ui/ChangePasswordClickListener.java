/*
 * Click listener in the user center that starts the new-password flow through the LeduCommplatform
 * instance obtained with the SDK application object.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * Does the same as SetPasswordClickListener: hides the content and calls setPasswdNew.
 */
class ChangePasswordClickListener implements View.OnClickListener {
	final LeduUserCenterActivity userCenterActivity;
	
	ChangePasswordClickListener(LeduUserCenterActivity userCenterActivity) {
		this.userCenterActivity = userCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		// hideContent runs before setPasswdNew, so the user center is already hidden when the
		// password flow begins.
		userCenterActivity.hideContent();
		LeduCommplatform.getInstance(
				LeduGameSdkApplication
						.getApplication())
				.setPasswdNew();
	}
}
