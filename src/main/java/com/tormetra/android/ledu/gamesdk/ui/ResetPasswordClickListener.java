package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * Does the same as ChangePasswordClickListener: hides the content and calls setPasswdNew.
 */
class ResetPasswordClickListener implements View.OnClickListener {
	final LeduUserCenterActivity userCenterActivity;
	
	ResetPasswordClickListener(LeduUserCenterActivity userCenterActivity) {
		this.userCenterActivity = userCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		userCenterActivity.hideContent();
		LeduCommplatform.getInstance(
				LeduGameSdkApplication
						.getApplication())
				.setPasswdNew();
	}
}
