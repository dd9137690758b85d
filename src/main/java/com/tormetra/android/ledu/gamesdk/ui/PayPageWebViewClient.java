/*
 * WebViewClient for the pay page that decides, for each URL, where navigation goes. weixin pay
 * URLs and alipay URLs are handed to other apps through VIEW intents. Every other URL is loaded in
 * the same WebView with an extra Referer header. When no app takes an alipay URL, an install
 * dialog is shown whose positive button runs AlipayInstallDialogListener.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

class PayPageWebViewClient extends com.tormetra.android.ledu.gamesdk.http.web.PayWebViewClient {
	final LeduPayWeb payWeb;
	
	PayPageWebViewClient(LeduPayWeb currentActivity, Context context) {
		super(context);
		this.payWeb = currentActivity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 如果是weixin://wap/pay?格式的url，启动微信支付
		if (url.startsWith("weixin://wap/pay?")) {
			Log.d("onReceivedError", "============" + url
					+ "-----------------");
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			payWeb.startActivity(intent);
			// 如果是alipay格式的url，启动支付宝客户端支付
		} else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
			try {
				payWeb.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(url)));
			} catch (Exception e) {
				new AlertDialog.Builder(payWeb)
						.setMessage("未检测到支付宝客户端，请安装后重试。")
						.setPositiveButton("立即安装",
								new AlipayInstallDialogListener(this))
						.setNegativeButton("取消", null).show();
			}
			
		} else {
			// The URL is loaded here rather than left to the WebView, because that is how the
			// Referer header gets attached to the page request.
			Map<String, String> extraHeaders = new HashMap<String, String>();
			extraHeaders.put("Referer", "http://wxpay.wxutil.com");
			view.loadUrl(url, extraHeaders);
		}
		// Returning true in every branch tells the WebView the URL was handled here, so it never
		// loads the URL on its own.
		return true;
	}
}
