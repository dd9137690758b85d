/*
 * HTTP callback for the request that sends a verification code for phone binding. A success logs
 * the raw response, passes it to handleSendCodeResult and then runs the base handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/** 获取验证码（绑定手机） */
class BindPhoneCodeCallback extends HttpCallback {
    final LeduBindPhoneActivity activity;

    BindPhoneCodeCallback(LeduBindPhoneActivity leduBindPhoneActivity) {
        this.activity = leduBindPhoneActivity;
    }

    @Override
    public void onSuccess(String response) {
        Logger.debug("http", "绑定手机获取验证码返回：" + response);
        // The activity processes the reply before the base class's onSuccess runs.
        activity.handleSendCodeResult(response);
        super.onSuccess(response);
    }

    /**
     * A failure shows a short network error toast and then defers to the
     * base class.
     */
    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(
                this.activity.context,
                this.activity.getResources().getString(
                        ResourceUtils.getStringId(this.activity.context,
                                "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }
}
