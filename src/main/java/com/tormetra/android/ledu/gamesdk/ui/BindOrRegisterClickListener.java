/*
 * Click listener in the user center that picks a flow by the current user's tourist flag. Tourists
 * go to setBind on the LeduCommplatform instance and everyone else goes to Register. The
 * user-center content is hidden first in both branches.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class BindOrRegisterClickListener implements View.OnClickListener {
	final LeduUserCenterActivity userCenterActivity;
	
	BindOrRegisterClickListener(LeduUserCenterActivity userCenterActivity) {
		this.userCenterActivity = userCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (LeduCommplatform
				.getInstance(LeduGameSdkApplication
						.getApplication()).getUserInfo()
				.isTourist()) {// 游客
			// The platform instance is fetched with the SDK application object, not this activity,
			// in both branches.
			userCenterActivity.hideContent();
			LeduCommplatform.getInstance(
					LeduGameSdkApplication
							.getApplication())
					.setBind();
			
		} else {
			userCenterActivity.hideContent();
			LeduCommplatform.getInstance(
					LeduGameSdkApplication
							.getApplication())
					.Register();
		}
	}
}
