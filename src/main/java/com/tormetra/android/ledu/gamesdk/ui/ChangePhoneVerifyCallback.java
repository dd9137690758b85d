/*
 * Receives the verification result for the code sent to the current phone. Success goes to the
 * activity's handleVerifyCodeResult, and a failure shows a network toast.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePhoneVerifyCallback extends HttpCallback {
    
    final LeduChangePhoneActivity activity;
    
    ChangePhoneVerifyCallback(LeduChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        // Logs the raw response, then lets the activity handle it before the base class onSuccess
        // runs.
        Logger.debug("http", "验证手机号返回："+response);
        activity.handleVerifyCodeResult(response);
        super.onSuccess(response);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(activity.context, activity.getResources().getString(
                ResourceUtils.getStringId(activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }
}
