/*
 * Key-value store that page scripts write and read through the two annotated methods; values last
 * only as long as this instance, and an unknown key reads as null.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class JsExtendBridge {
	public static String jsClassName = "MDJsExtend";
	private Map values = new HashMap();

	@JavascriptInterface
	public void put( String key, String value ) {
		values.put( key, value );
	}
	
	@JavascriptInterface
	public String get( String key ) {
		return (String) values.get(key);
	}
}
