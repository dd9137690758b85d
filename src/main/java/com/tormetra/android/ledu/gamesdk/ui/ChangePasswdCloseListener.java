/*
 * Click handler that closes the change-password screen by calling its activity's closeActivity
 * method.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ChangePasswdCloseListener implements View.OnClickListener {
	final LeduChangePasswdActivity activity;
	
	ChangePasswdCloseListener(LeduChangePasswdActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(View view) {
		activity.closeActivity();
	}
}
