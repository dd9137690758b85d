/*
 * HTTP callback for the bind-login request that AccountBindSubmitListener sends. It reaches the
 * LeduAccountBind screen through that listener's accountBind field, so results land on the screen
 * that issued the request.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * Handles the bind login response: success goes to handleBindResult, failure shows a network-error
 * toast.
 */
class AccountBindLoginCallback extends ActivityHttpCallback {
    /**
     * Kept only as a path to the bind screen; the listener itself is never called back.
     */
    final AccountBindSubmitListener submitListener;

    AccountBindLoginCallback(AccountBindSubmitListener accountBindSubmitListener, Activity activity) {
        super(activity);
        this.submitListener = accountBindSubmitListener;
    }

    @Override
    public void onSuccess(String t) {
        // The base onSuccess runs first, and handleBindResult then gets the raw response text.
        super.onSuccess(t);
        this.submitListener.accountBind.handleBindResult(t);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(this.submitListener.accountBind.context, this.submitListener.accountBind.getResources().getString(ResourceUtils.getStringId(this.submitListener.accountBind.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
