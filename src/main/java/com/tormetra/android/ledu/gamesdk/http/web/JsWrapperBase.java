/*
 * Base for the objects exposed to page scripts: holds the host activity and WebView, checks
 * whether the page now shown may use the bridge, and offers alert and toast helpers. Subclasses
 * call isCurrentUrlBlocked before handing out data or starting actions, and showAlert's button
 * closes the activity.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class JsWrapperBase {

	// the SDK's own pay and result pages, the only ones the bridge answers
	private static final List<String> PAGE_HOSTS = Arrays.asList("api.pay.example", "api.paypage.example",
			"api.gamesdk.example", "api.sdkhost.example");

	protected WebView webView;
	protected Activity activity;

	protected JsWrapperBase(Activity activity, WebView webView) {
		this.webView = webView;
		this.activity = activity;
	}

	protected void setWebView(WebView webView) {
		this.webView = webView;
	}

	protected boolean isCurrentUrlBlocked() {
		// bridge methods run on the bridge thread; the WebView is read on the UI thread
		FutureTask<String> currentUrl = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() {
				return webView.getUrl();
			}
		});
		// The get() below blocks the bridge thread until the UI thread has run the task; any
		// exception while waiting counts as blocked.
		activity.runOnUiThread(currentUrl);
		try {
			return isUrlBlocked(currentUrl.get());
		} catch (Exception e) {
			return true;
		}
	}

	protected boolean isUrlBlocked(String url) {
		Uri uri = url == null ? null : Uri.parse(url);
		// A null URL, a missing or non-https scheme, or a host not listed exactly in PAGE_HOSTS
		// makes the page blocked; for instance an http page on a listed host is blocked.
		return uri == null || !"https".equals(uri.getScheme()) || !PAGE_HOSTS.contains(uri.getHost());
	}

	public void showAlert(String message) {
		String confirmStr = LeduGameSdkApplication.getApplication().getString(ResourceUtils.getStringId("confirm"));
		showAlert(message, confirmStr);
	}

	public void showAlert(String message, String buttonName) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle(message);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, buttonName, new FinishOnClickListener(this));
		dialog.show();       
	}
	
	public void showTips( String message ) {
		Toast.makeText( LeduGameSdkApplication.getApplication(), message, Toast.LENGTH_SHORT ).show();
	}


}
