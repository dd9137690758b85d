/*
 * Receives the result of the request that sends a verification code to the new phone number on the
 * next step of the phone change. Success goes to handleSendCodeResult, and a failure shows a
 * network toast.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePhoneNextSendCodeCallback extends HttpCallback {
    
    final LeduChangePhoneNextActivity activity;
    
    ChangePhoneNextSendCodeCallback(LeduChangePhoneNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        // The activity handles the response before the base class onSuccess runs.
        Logger.debug("http", "绑定手机获取验证码返回："+response);
        activity.handleSendCodeResult(response);
        super.onSuccess(response);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(activity.context, activity.getResources().getString(
                ResourceUtils.getStringId(activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }
}
