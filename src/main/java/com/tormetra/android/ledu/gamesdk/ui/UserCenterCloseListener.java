/*
 * Click listener for the user center's close control. It delegates to
 * LeduUserCenterActivity.closeActivity and sends no result of its own.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class UserCenterCloseListener implements View.OnClickListener {
	final LeduUserCenterActivity userCenterActivity;
	
	UserCenterCloseListener(LeduUserCenterActivity userCenterActivity) {
		this.userCenterActivity = userCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		userCenterActivity.closeActivity();
	}
}
