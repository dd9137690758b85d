/*
 * Click listener that empties the phone number field on the register screen; only phoneEdit is
 * cleared, and the password field keeps its text.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	ClearInputListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		registerActivity.phoneEdit.setText("");
	}
}
