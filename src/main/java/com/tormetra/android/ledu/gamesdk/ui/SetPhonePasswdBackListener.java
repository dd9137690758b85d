/*
 * Calls closeActivity on the LeduSetPhonePasswdActivity it was built with whenever the back view
 * is clicked, and keeps no state of its own.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class SetPhonePasswdBackListener implements View.OnClickListener {

	final LeduSetPhonePasswdActivity setPhonePasswdActivity;

	SetPhonePasswdBackListener(
			LeduSetPhonePasswdActivity setPhonePasswdActivity) {
		this.setPhonePasswdActivity = setPhonePasswdActivity;
	}

	@Override
	public void onClick(View v) {
		setPhonePasswdActivity.closeActivity();
	}
}
