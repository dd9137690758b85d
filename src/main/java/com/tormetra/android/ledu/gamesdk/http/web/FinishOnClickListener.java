/*
 * Dialog button listener that ends the wrapper's activity when pressed; JsWrapperBase.showAlert
 * attaches it to its only button.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	
	final JsWrapperBase owner;

	FinishOnClickListener(JsWrapperBase owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
