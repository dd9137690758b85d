/*
 * Replaces the WebView's script dialogs with native AlertDialogs: alert() shows a one-button
 * dialog, confirm() hands its answer to JsConfirmClickListener, and prompt() keeps the platform's
 * default handling. Returning true from the alert and confirm overrides tells the WebView the
 * dialog is handled here.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

public class JsWebChromeClient extends WebChromeClient {

	Context context;

	public JsWebChromeClient(Context c) {
		context = c;
	}

	// 重写 alert()
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// The button has no listener, so pressing it only dismisses the dialog; the dialog is
		// built on the WebView's own context.
		new AlertDialog.Builder(view.getContext()).setTitle(message).setPositiveButton(LeduGameSdkApplication.getApplication().getString(ResourceUtils.getStringId("confirm")), null).create().show();
		// Confirming at once lets the page's alert() return without waiting for the user to press
		// the button.
		result.confirm();
		return true;
	};

	// 重写 confirm()
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		JsConfirmClickListener clickListener = new JsConfirmClickListener(this, result);
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle(message);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, LeduGameSdkApplication.getApplication().getString(ResourceUtils.getStringId("confirm")), clickListener);
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, LeduGameSdkApplication.getApplication().getString(ResourceUtils.getStringId("cancle")), clickListener);
		dialog.show();

		// The result stays pending until JsConfirmClickListener answers it.
		return true;
	}

	// 重写 prompt()
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}
}
