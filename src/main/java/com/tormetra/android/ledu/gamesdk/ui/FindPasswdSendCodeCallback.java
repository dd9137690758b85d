/*
 * Handles the reply to the find-password screen's send-code request. On success, the base
 * ActivityHttpCallback handling runs first, then the raw response text goes to the activity's
 * onSendCodeResponse. On failure, a can't-connect toast is shown before the base failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * Forwards the send-code response to onSendCodeResponse.
 */
class FindPasswdSendCodeCallback extends ActivityHttpCallback {
    final LeduFindPasswdActivity outer;

    FindPasswdSendCodeCallback(final LeduFindPasswdActivity findPasswdActivity, final Activity activity) {
        super(activity);
        this.outer = findPasswdActivity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.outer.onSendCodeResponse(response);
    }

    @Override
    public void onFailure(final Throwable error) {
        // The same toast appears for any Throwable the HTTP layer reports.
        Toast.makeText(this.outer.context, this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(error);
    }
}
