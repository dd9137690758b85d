/*
 * Subclass of JsWrapperBase, creatable only within this package or by subclasses, reusing its
 * alert, tips and URL-check helpers.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.app.Activity;
import android.webkit.WebView;

public class MDJsWrapperOnclick extends JsWrapperBase{

	protected MDJsWrapperOnclick(Activity activity, WebView webView) {
		super(activity, webView);
	}

	public void payOnclick(int paytype) {

	}


}
