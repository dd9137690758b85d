/*
 * Closes LeduSetPasswdActivity through closeActivity on click, the same call SetPasswdBackListener
 * makes for the back view.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class SetPasswdCloseListener implements View.OnClickListener {

	final LeduSetPasswdActivity setPasswdActivity;

	SetPasswdCloseListener(LeduSetPasswdActivity setPasswdActivity) {
		this.setPasswdActivity = setPasswdActivity;
	}

	@Override
	public void onClick(View v) {
		setPasswdActivity.closeActivity();
	}
}
