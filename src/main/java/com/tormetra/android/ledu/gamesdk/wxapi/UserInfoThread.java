package com.tormetra.android.ledu.gamesdk.wxapi;

import java.io.IOException;

/**
 * 获取用户信息: GETs the user info address and hands the body to the activity's handler as message
 * 1 (empty on a network error).
 */
class UserInfoThread extends Thread {
	final LeduWXEntryActivity activity;
	final String url;

	UserInfoThread(LeduWXEntryActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		String body = "";
		try {
			body = AccessTokenThread.httpGet(url);
		} catch (IOException e) {
			// Unlike AccessTokenThread, the activity is not finished here; the handler gets the
			// empty body.
			e.printStackTrace();
		}
		activity.handler.obtainMessage(LeduWXEntryActivity.WX_USER_INFO, body).sendToTarget();
	}
}
