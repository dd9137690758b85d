/*
 * Exposes the user's uuid and a reload action to scripts under the name in jsClassName.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.ui.LeduPayWeb;

public class MDJsWrapperUser extends JsWrapperBase{


	public static final String jsClassName = "MDGameSdkUser";

	public MDJsWrapperUser(Activity activity, WebView webView) {
		super(activity, webView);
	}

	@JavascriptInterface
	public String getUuid() {
		// Blocked pages get null instead of the uuid.
		if (!isCurrentUrlBlocked()) {
			return LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
		} else {
			return null;
		}
	}

	/**
	 * 刷新页面
	 */
	@JavascriptInterface
	public void refreshPage() {
		// The URL is the one PayWebViewClient.onReceivedError stored before showing its error
		// page, so this reloads the page that failed; it is read here on the bridge thread before
		// posting.
		final String currentUrl = ((LeduPayWeb)activity).getFailingUrl();
		// bridge methods run on the bridge thread; the WebView loads on the UI thread
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(currentUrl);
			}
		});
	}
}
