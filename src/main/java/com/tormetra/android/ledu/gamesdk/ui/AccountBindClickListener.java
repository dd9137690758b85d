/*
 * Click listener on the register screen that starts the LeduAccountBind activity. It builds the
 * intent with the register activity's activityContext and launches it through the register
 * activity itself.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.view.View;

class AccountBindClickListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	AccountBindClickListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(registerActivity.activityContext,
				LeduAccountBind.class);
		registerActivity.startActivity(intent);
	}
}
