/*
 * Callback for the SMS code request made by SendSmsCodeListener. It reaches the login activity
 * through that listener, passing the response to onSendCodeResponse or showing the network-error
 * toast on failure.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class SendSmsCodeCallback extends ActivityHttpCallback {
    /**
     * Held only as a path to the listener's loginActivity field.
     */
    final SendSmsCodeListener sendSmsListener;

    SendSmsCodeCallback(SendSmsCodeListener sendSmsCodeListener, Activity activity) {
        super(activity);
        this.sendSmsListener = sendSmsCodeListener;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        this.sendSmsListener.loginActivity.onSendCodeResponse(t);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(this.sendSmsListener.loginActivity.context, this.sendSmsListener.loginActivity.getResources().getString(ResourceUtils.getStringId(this.sendSmsListener.loginActivity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }
}
