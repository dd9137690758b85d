package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class SetPasswdConfirmListener implements View.OnClickListener {

	final LeduSetPasswdActivity setPasswdActivity;

	SetPasswdConfirmListener(LeduSetPasswdActivity setPasswdActivity) {
		this.setPasswdActivity = setPasswdActivity;
	}

	@Override
	public void onClick(View v) {
		setPasswdActivity.closeActivity();
	}
}
