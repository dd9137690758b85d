package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class SetPhonePasswdConfirmListener implements View.OnClickListener {

	final LeduSetPhonePasswdActivity setPhonePasswdActivity;

	SetPhonePasswdConfirmListener(
			LeduSetPhonePasswdActivity setPhonePasswdActivity) {
		this.setPhonePasswdActivity = setPhonePasswdActivity;
	}

	@Override
	public void onClick(View v) {
		setPhonePasswdActivity.closeActivity();
	}
}
