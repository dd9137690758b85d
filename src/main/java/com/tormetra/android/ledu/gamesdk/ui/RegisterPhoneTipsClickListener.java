/*
 * Click listener on the phone tab that starts LeduTipsDialog with LeduConstants.ACTION_AGREEMENT
 * in the intent's action extra.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

/**
 * Same as RegisterUsernameTipsClickListener: opens the tips dialog with action 23.
 */
class RegisterPhoneTipsClickListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	RegisterPhoneTipsClickListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(
				registerActivity.activityContext,
				LeduTipsDialog.class);
		// The dialog receives the agreement action only through this extra, so the key and value
		// must stay in line with what LeduTipsDialog reads.
		intent.putExtra("action", LeduConstants.ACTION_AGREEMENT);
		registerActivity.startActivity(intent);
	}
}
