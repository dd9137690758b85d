/*
 * Receives the WeChat pay outcome for LeduPayWeb and turns it into a result page. Each callback
 * stores a status code on LeduCommplatform: 2 on cancel, 3 on failure and 0 on success. It then
 * signs payWeb.getData output with the game_secret value from the SDK params map, appends the
 * result to resultUrl and loads it in the pay WebView.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.api.OnWXPayStatusListener;
import com.tormetra.android.ledu.gamesdk.util.RequestSigner;

class WxPayStatusListener implements OnWXPayStatusListener {
	
	/**
	 * resultUrl starts as the result page base ending in ?, so the signed parameters become its
	 * query string.
	 */
	String resultUrl;
	
	final LeduPayWeb payWeb;
	
	WxPayStatusListener(LeduPayWeb payWeb) {
		super();
		this.payWeb = payWeb;
		resultUrl = "https://api.gamesdk.example/order/android/resultpage?";
	}
	
	@Override
	public void onWXPayCancel() {
		// The status is stored before the page loads, so it is already set when the result page is
		// shown.
		LeduCommplatform.getInstance(payWeb).setPayStatus("2");
		resultUrl = resultUrl
				+ RequestSigner.buildSignedParams(
				payWeb.getData(LeduPayWeb.PAY_STATUS_FAILED, "支付取消", "支付取消"),
				(String) LeduGameSdkApplication.getParamsMap().get(
						"game_secret"));
		
		payWeb.webView.loadUrl(resultUrl);
	}
	
	@Override
	public void onWXPayFail() {
		LeduCommplatform.getInstance(payWeb).setPayStatus("3");
		resultUrl = resultUrl
				+ RequestSigner.buildSignedParams(
				payWeb.getData(LeduPayWeb.PAY_STATUS_FAILED, "支付失败", "支付失败"),
				(String) LeduGameSdkApplication.getParamsMap().get(
						"game_secret"));
		
		payWeb.webView.loadUrl(resultUrl);
	}
	
	@Override
	public void onWXPaySuccess() {
		LeduCommplatform.getInstance(payWeb).setPayStatus("0");
		// Success uses PAY_STATUS_SUCCESS with a longer note that crediting may take one to three
		// minutes; cancel and failure both use PAY_STATUS_FAILED and differ only in their text.
		resultUrl = resultUrl
				+ RequestSigner
				.buildSignedParams(payWeb
								.getData(
										LeduPayWeb.PAY_STATUS_SUCCESS,
										"支付成功",
										"由于网络原因,到账可能会有延迟请您在1-3分钟后查看到账情况"),
						(String) LeduGameSdkApplication.getParamsMap().get(
								"game_secret"));
		payWeb.webView.loadUrl(resultUrl);
	}
}
