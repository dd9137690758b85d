/*
 * Click listener on the username tab that opens LeduTipsDialog with ACTION_AGREEMENT in the action
 * extra. It builds the same intent as the phone tab's tips listener, so both tabs start the dialog
 * with the same extra.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

class RegisterUsernameTipsClickListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	RegisterUsernameTipsClickListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(registerActivity.activityContext,
				LeduTipsDialog.class);
		intent.putExtra("action", LeduConstants.ACTION_AGREEMENT);
		
		registerActivity.startActivity(intent);
	}
}
