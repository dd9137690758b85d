/*
 * Click listener in the user center that opens a QQ chat with the number shown in phoneNumView.
 * When the QQ client package is not installed, it shows a toast instead.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class QqServiceClickListener implements View.OnClickListener {
	final LeduUserCenterActivity userCenterActivity;
	
	QqServiceClickListener(LeduUserCenterActivity userCenterActivity) {
		this.userCenterActivity = userCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (userCenterActivity
				.isPackageInstalled("com.tencent.mobileqq")) {
			// The uin parameter is whatever text phoneNumView displays, appended as is.
			String url = "mqqwpa://im/chat?chat_type=wpa&uin="
					+ userCenterActivity.phoneNumView
							.getText();
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			userCenterActivity.startActivity(intent);
		} else {
			Toast.makeText(userCenterActivity,
					"亲，您还没有安装QQ客户端哦！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
