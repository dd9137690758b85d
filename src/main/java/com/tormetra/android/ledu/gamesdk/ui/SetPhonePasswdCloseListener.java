/*
 * Calls closeActivity on its LeduSetPhonePasswdActivity when the close view is clicked, the same
 * action SetPhonePasswdBackListener takes for the back view.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class SetPhonePasswdCloseListener implements View.OnClickListener {

	final LeduSetPhonePasswdActivity setPhonePasswdActivity;

	SetPhonePasswdCloseListener(
			LeduSetPhonePasswdActivity setPhonePasswdActivity) {
		this.setPhonePasswdActivity = setPhonePasswdActivity;
	}

	@Override
	public void onClick(View v) {
		setPhonePasswdActivity.closeActivity();
	}
}
