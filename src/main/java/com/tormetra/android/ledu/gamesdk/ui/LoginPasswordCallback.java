/*
 * Handles the result of a username-and-password login request on the login screen. The base
 * ActivityHttpCallback is built with a separate host Activity, while responses and toasts go
 * through the LeduLoginActivity field.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * Passes the username and password login response to handleAccountLoginResponse.
 */
class LoginPasswordCallback extends ActivityHttpCallback {
    
    final LeduLoginActivity activity;

    LoginPasswordCallback(LeduLoginActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        super.onSuccess(response);
        activity.handleAccountLoginResponse(response);
    }

    @Override
    public void onFailure(Throwable t) {
        // The toast uses the activity's network_cannot_connect string and is shown before the base
        // class failure handling runs.
        Toast.makeText(activity.context, activity.getResources().getString(
                ResourceUtils.getStringId(activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }

}
