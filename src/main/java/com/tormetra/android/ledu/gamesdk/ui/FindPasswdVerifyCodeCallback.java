/*
 * HTTP callback for verifying the find-password code, tied to an activity through
 * ActivityHttpCallback. It reaches the screen through the submit listener that created it.
 * Successful replies go to onVerifyCodeResponse after the base handling, and failures show a short
 * network-error toast.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class FindPasswdVerifyCodeCallback extends ActivityHttpCallback {
    /**
     * Listener that posted the request; its outer field is used as the find-password activity.
     */
    final FindPasswdSubmitListener outer;

    FindPasswdVerifyCodeCallback(final FindPasswdSubmitListener listener, final Activity activity) {
        super(activity);
        this.outer = listener;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.outer.outer.onVerifyCodeResponse(response);
    }

    @Override
    public void onFailure(final Throwable error) {
        Toast.makeText(this.outer.outer.context, this.outer.outer.getResources().getString(ResourceUtils.getStringId(this.outer.outer.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(error);
    }
}
