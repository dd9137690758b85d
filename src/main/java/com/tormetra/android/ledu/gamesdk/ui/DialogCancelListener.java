/*
 * Click listener that only cancels the AlertDialog it was given. It leaves the pay activity open
 * and sends no pay result.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final LeduPayWeb payWeb;
	private final AlertDialog dialog;
	
	DialogCancelListener(LeduPayWeb payWeb, AlertDialog dialog) {
		this.payWeb = payWeb;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
