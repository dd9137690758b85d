package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Switches the register screen to the username tab.
 */
class AgreementUncheckListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	AgreementUncheckListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		registerActivity.isPhoneTab = false;
		registerActivity.switchRegisterTab(registerActivity.isPhoneTab);
	}
}
