/*
 * HTTP callback for the WeChat login request of WXLoginSccessBroadcastReceiver. A successful
 * response goes to the receiver's handleLoginResult. A failure shows a short
 * network_cannot_connect toast using the receiver's context.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/** 微信登录后调用的回调方法 */
class WxLoginCallback extends ActivityHttpCallback {
    final WXLoginSccessBroadcastReceiver receiver;

    WxLoginCallback(WXLoginSccessBroadcastReceiver wxLoginSccessBroadcastReceiver, Activity act) {
        super(act);
        this.receiver = wxLoginSccessBroadcastReceiver;
    }

    @Override
    public void onSuccess(String response) {
        // The base class handles the response first; the receiver parses it afterwards.
        super.onSuccess(response);
        receiver.handleLoginResult(response);
    }

    /**
     * A network error toast is shown before the base failure handling runs.
     */
    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(
                this.receiver.context,
                this.receiver.context.getResources().getString(
                        ResourceUtils.getStringId(this.receiver.context,
                                "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }
}
