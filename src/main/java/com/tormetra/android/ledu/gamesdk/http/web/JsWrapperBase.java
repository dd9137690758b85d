package com.tormetra.android.ledu.gamesdk.http.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

public class JsWrapperBase {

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
		return isUrlBlocked(webView.getUrl());
	}

	protected boolean isUrlBlocked(String url) {
		return false;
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
