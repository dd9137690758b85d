/*
 * Click listener for the username tab. It clears isPhoneTab, so only the username submit listener
 * acts, and asks the register activity to switch tabs.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class RegisterUsernameTabListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	RegisterUsernameTabListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		registerActivity.isPhoneTab = false;
		registerActivity.switchRegisterTab(registerActivity.isPhoneTab);
	}
}
