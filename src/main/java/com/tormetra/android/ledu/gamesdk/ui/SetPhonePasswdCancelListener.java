package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class SetPhonePasswdCancelListener implements View.OnClickListener {

	final LeduSetPhonePasswdActivity setPhonePasswdActivity;

	SetPhonePasswdCancelListener(
			LeduSetPhonePasswdActivity setPhonePasswdActivity) {
		this.setPhonePasswdActivity = setPhonePasswdActivity;
	}

	@Override
	public void onClick(View v) {
		setPhonePasswdActivity.closeActivity();
	}
}
