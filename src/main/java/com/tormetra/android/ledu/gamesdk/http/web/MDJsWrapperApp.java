/*
 * Exposes pay-page actions to scripts under the name in jsClassName, passing order ids and payment
 * requests to the hosting LeduPayWeb and handling navigation and closing. Each cast assumes the
 * activity is a LeduPayWeb; the script injected by PayWebViewClient.onPageFinished is what calls
 * setOrderId.
 */
package com.tormetra.android.ledu.gamesdk.http.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.ui.LeduPayWeb;

public class MDJsWrapperApp extends JsWrapperBase{

	public static String jsClassName = "MDGameSdkApp";

	public MDJsWrapperApp(Activity activity, WebView webView) {
		super(activity, webView);
	}

	/**
	 * 加载完成后返回orderId
	 */
	@JavascriptInterface
	public void setOrderId(String orderId) {
		if (orderId != null)
			((LeduPayWeb)activity).setOrderId(orderId);

	}


	/**
	 * 微信app支付按钮点击事件
	 */
	@JavascriptInterface
	public void weixinPayOnclick(String json) {
		// Only the literal text "null" is filtered out here, whereas aliPayOnclick checks for a
		// null reference.
		if(!"null".equals(json))
		((LeduPayWeb)activity).weixinPay(json);
	}

	@JavascriptInterface
	public void weixinNewPayMethod(String json){

	}

	/**
	 * 支付宝app支付
	 */
	@JavascriptInterface
	public void aliPayOnclick(String json) {
		if (json != null)
			((LeduPayWeb)activity).aliPay(json);
	}

	@JavascriptInterface
	public void goFirstPage() {
		// on the UI thread, back to the first entry in one step (goBack only starts a load)
		webView.post(new Runnable() {
			@Override
			public void run() {
				if (webView.canGoBack()) {
					// Stepping back by the current index lands on entry 0; from index 3 the call
					// is goBackOrForward(-3).
					webView.goBackOrForward(-webView.copyBackForwardList().getCurrentIndex());
				}
			}
		});
	}

	@JavascriptInterface
	public void phoneCall(String phoneNo) {
		if (!isCurrentUrlBlocked()) {
			LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).phoneCall(activity, phoneNo);
		}
	}




	/**
	 * 关闭的时候调用
	 * 1保持操作  其他值直接关闭
	 */
	@JavascriptInterface
	public void closeWindow(int keepOperation){
		// With 1 the order check runs only when a payDoneHandler is set; otherwise the page stays
		// open and nothing happens.
		if(keepOperation==1){
			//保持操作关闭页面
			if(LeduCommplatform.getInstance(activity).payDoneHandler!=null){
				LeduCommplatform.getInstance(activity).checkOrder(((LeduPayWeb)activity).getOrderId(), activity);
			}
		}else{
			//直接关闭页面
			activity.onBackPressed();
		}

	}


}
