/*
 * Drives the pay WebView: copies the page title into an optional TextView, reports the page's
 * order id to the bridge after each load, and on a load error records the failing URL on the
 * LeduPayWeb before showing the bundled 404 page.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.ui.LeduPayWeb;

public class PayWebViewClient extends WebViewClient {


	Context context;
	String errorPageUrl = "file:///android_asset/html/404.html";
	TextView titleView;
	String title;

	public PayWebViewClient(Context c) {
		context = c;
	}

	public PayWebViewClient(Context c, TextView titleView) {
		context = c;
		this.titleView = titleView;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		if (titleView != null) {
			title = view.getTitle();
			titleView.setText(title);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Calls the setOrderId bridge method with the pay_order_id element's value; where that
		// element is missing the script fails and no id is sent.
		view.loadUrl("javascript:window.MDGameSdkApp.setOrderId(document.getElementById(\"pay_order_id\").value)");
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	};

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		((LeduPayWeb)context).setFailingUrl(failingUrl);
		view.loadUrl(errorPageUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads in this same WebView; returning true stops the default handling.
		view.loadUrl(url);
		return true;
	};

}
