package com.tormetra.android.ledu.gamesdk.ui;

import android.app.AlertDialog;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;

/**
 * Closes the result dialog, tells the game's payDoneHandler the outcome, then closes the pay
 * activity.
 */
class PayResultConfirmListener implements View.OnClickListener {
	final LeduPayWeb payWeb;
	private final AlertDialog dialog;
	
	PayResultConfirmListener(LeduPayWeb payWeb, AlertDialog dialog) {
		this.payWeb = payWeb;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
		// A stored state "3" sends message 3; any other value, including null, sends 2.
		if ("3".equals(payWeb.readPayState())) {
			if (LeduCommplatform
					.getInstance(payWeb.getApplicationContext()).payDoneHandler != null) {
				LeduCommplatform
						.getInstance(payWeb.getApplicationContext()).payDoneHandler
						.sendEmptyMessage(3);
			}
		} else {
			if (LeduCommplatform
					.getInstance(payWeb.getApplicationContext()).payDoneHandler != null) {
				LeduCommplatform
						.getInstance(payWeb.getApplicationContext())
						.payDoneHandler.sendEmptyMessage(2);
			}
		}
		// Runs even when no payDoneHandler is set, so the activity always closes.
		payWeb.closeActivity();
	}
}
