/*
 * Click listener in the user center that hides its content and then calls setPasswdNew on the
 * LeduCommplatform instance obtained with the SDK application object.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class SetPasswordClickListener implements View.OnClickListener {
	final LeduUserCenterActivity userCenterActivity;
	
	SetPasswordClickListener(LeduUserCenterActivity userCenterActivity) {
		this.userCenterActivity = userCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Hiding comes first, so the user center is out of view before the password flow opens.
		userCenterActivity.hideContent();
		LeduCommplatform.getInstance(
				LeduGameSdkApplication
						.getApplication())
				.setPasswdNew();
	}
}
