package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class SetPasswdCancelListener implements View.OnClickListener {

	final LeduSetPasswdActivity setPasswdActivity;

	SetPasswdCancelListener(LeduSetPasswdActivity setPasswdActivity) {
		this.setPasswdActivity = setPasswdActivity;
	}

	@Override
	public void onClick(View v) {
		setPasswdActivity.closeActivity();
	}
}
