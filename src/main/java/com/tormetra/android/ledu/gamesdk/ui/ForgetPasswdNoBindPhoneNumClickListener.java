/*
 * Opens a chat with the number shown on the no-bound-phone forgot-password screen through an
 * installed chat app, or shows a toast when that app is missing.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ForgetPasswdNoBindPhoneNumClickListener implements View.OnClickListener {

    final LeduForgetPasswdNoBindPhoneActivity activity;

    ForgetPasswdNoBindPhoneNumClickListener(LeduForgetPasswdNoBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The package is checked first because starting ACTION_VIEW for this custom scheme with no
        // app to handle it would throw ActivityNotFoundException.
        if (activity.isPackageInstalled("com.tencent.mobileqq")) {
            String qqAddress = "mqqwpa://im/chat?chat_type=wpa&uin=";
            // The text of phoneNumView is appended to the chat address as it stands, with no
            // encoding.
            String url = qqAddress + activity.phoneNumView.getText();//uin是发送过去的qq号码
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(activity, "亲，您还没有安装QQ客户端哦！", Toast.LENGTH_SHORT).show();
        }
    }
}
