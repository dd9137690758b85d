/*
 * Click listener that closes the account-bind screen by calling closeActivity on the
 * LeduAccountBind it was built with.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class AccountBindBackListener implements View.OnClickListener {
	final LeduAccountBind accountBind;
	
	AccountBindBackListener(LeduAccountBind accountBind) {
		this.accountBind = accountBind;
	}
	
	@Override
	public void onClick(View v) {
		accountBind.closeActivity();
	}
}
