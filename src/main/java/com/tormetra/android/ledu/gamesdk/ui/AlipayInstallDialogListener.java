/*
 * Positive-button handler for the dialog that PayPageWebViewClient shows when no app opens an
 * alipay URL. It opens the Alipay download page with a VIEW intent started from the pay activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AlipayInstallDialogListener implements DialogInterface.OnClickListener {
	final PayPageWebViewClient webClient;
	
	AlipayInstallDialogListener(PayPageWebViewClient webClient) {
		this.webClient = webClient;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("https://d.alipay.com");
		webClient.payWeb.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
