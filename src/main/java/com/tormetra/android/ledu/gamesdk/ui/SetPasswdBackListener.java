/*
 * Closes LeduSetPasswdActivity through its closeActivity method when the back view is clicked, and
 * holds no other state.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class SetPasswdBackListener implements View.OnClickListener {

	final LeduSetPasswdActivity setPasswdActivity;

	SetPasswdBackListener(LeduSetPasswdActivity setPasswdActivity) {
		this.setPasswdActivity = setPasswdActivity;
	}

	@Override
	public void onClick(View v) {
		setPasswdActivity.closeActivity();
	}
}
