/*
 * Confirm handler for the pay result dialog. It cancels the dialog, then reports the outcome read
 * from payWeb.readPayState() to the platform's payDoneHandler when one is set. It closes the pay
 * activity last.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.AlertDialog;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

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
		// A stored state "3" sends PAY_FAIL; any other value, including null, sends PAY_CANCEL.
		if ("3".equals(payWeb.readPayState())) {
			// A null payDoneHandler means no message is sent, but the activity still closes.
			if (LeduCommplatform
					.getInstance(payWeb.getApplicationContext()).payDoneHandler != null) {
				LeduCommplatform
						.getInstance(payWeb.getApplicationContext()).payDoneHandler
						.sendEmptyMessage(LeduConstants.PAY_FAIL);
			}
		} else {
			if (LeduCommplatform
					.getInstance(payWeb.getApplicationContext()).payDoneHandler != null) {
				LeduCommplatform
						.getInstance(payWeb.getApplicationContext())
						.payDoneHandler.sendEmptyMessage(LeduConstants.PAY_CANCEL);
			}
		}
		// closeActivity runs after either branch, so the result message is always queued before
		// the screen goes away.
		payWeb.closeActivity();
	}
}
