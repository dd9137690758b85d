/*
 * Runnable that runs an Alipay SDK payment for one order string. It hands the result string back
 * to LeduPayWeb's handler as a message whose what is 1.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
	final LeduPayWeb payWeb;
	private final String orderInfo;
	
	AlipayPayTask(LeduPayWeb payWeb, String orderInfo) {
		this.payWeb = payWeb;
		this.orderInfo = orderInfo;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(payWeb);
		// 调用支付接口
		String result = alipay.pay(orderInfo, true);
		
		// The result goes back through payWeb.handler, so it is handled on that handler's thread;
		// the handler must check what = 1 to recognise it.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		payWeb.handler.sendMessage(msg);
	}
}
