/*
 * Response handler for a third-party login request in LeduAccountLoginActivity; unlike the
 * password callback, it sends success to onSimpleLoginResponse.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * Passes the third-party login response to onSimpleLoginResponse, and shows a network toast on failure.
 */
class AccountLoginThirdPartyCallback extends ActivityHttpCallback {
    final LeduAccountLoginActivity loginActivity;

    AccountLoginThirdPartyCallback(LeduAccountLoginActivity leduAccountLoginActivity, Activity activity) {
        super(activity);
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onSuccess(String t) {
        // Base handling runs first, and onSimpleLoginResponse then receives the raw response text.
        super.onSuccess(t);
        this.loginActivity.onSimpleLoginResponse(t);
    }

    @Override
    public void onFailure(Throwable t) {
        // The toast is shown first, and the base class then gets the throwable.
        Toast.makeText(this.loginActivity.context, this.loginActivity.context.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }
}
