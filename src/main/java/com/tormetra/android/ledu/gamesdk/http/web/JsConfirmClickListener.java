/*
 * Routes the two buttons of the dialog built in JsWebChromeClient.onJsConfirm to the page's
 * pending confirm() result, so the script gets true or false.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {

	final JsWebChromeClient owner;

	private final JsResult result;

	JsConfirmClickListener(JsWebChromeClient jsWebChromeClient, JsResult jsResult) {
		owner = jsWebChromeClient;
		this.result = jsResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button value leaves the result unanswered.
		switch (which) {
			case AlertDialog.BUTTON_NEGATIVE:
				result.cancel();
				break;

			case AlertDialog.BUTTON_POSITIVE:
				result.confirm();
				break;
		}

	}
}
