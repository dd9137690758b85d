/*
 * Handles the response of a third-party login request made from the login screen. The base class
 * is built with the host Activity, and the response goes to the LeduLoginActivity field after base
 * handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * Passes the third-party login response to handleWeixinLoginResponse.
 */
class LoginThirdPartyCallback extends ActivityHttpCallback {
    
    final LeduLoginActivity activity;
    
    LoginThirdPartyCallback(LeduLoginActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        super.onSuccess(response);
        activity.handleWeixinLoginResponse(response);
    }

    @Override
    public void onFailure(Throwable t) {
        // Unlike the sibling callbacks, this reads the string through activity.context's resources
        // rather than the activity's own.
        Toast.makeText(activity.context, activity.context.getResources().getString(
                ResourceUtils.getStringId(activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }

}
