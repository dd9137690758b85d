package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Closes the user center screen.
 */
class UserCenterBackListener implements View.OnClickListener {
	final LeduUserCenterActivity userCenterActivity;
	
	UserCenterBackListener(LeduUserCenterActivity userCenterActivity) {
		this.userCenterActivity = userCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		userCenterActivity.closeActivity();
	}
}
