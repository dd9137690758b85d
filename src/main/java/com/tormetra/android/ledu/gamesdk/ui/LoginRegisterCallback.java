/*
 * Handles the result of an account registration request from the login screen, passing success to
 * handleRegisterResponse. A failure records an unsuccessful "userName" registration through
 * EventUtils, shows a network toast, then runs the base failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.ss.android.common.lib.EventUtils;

class LoginRegisterCallback extends ActivityHttpCallback {
    
    final LeduLoginActivity activity;
    
    LoginRegisterCallback(LeduLoginActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        // Base-class handling runs before the activity reads the response.
        super.onSuccess(response);
        activity.handleRegisterResponse(response);
    }

    @Override
    public void onFailure(Throwable t) {
        EventUtils.setRegister("userName", false);
        Toast.makeText(activity.context, activity.getResources().getString(
                ResourceUtils.getStringId(activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT)
                .show();
        super.onFailure(t);
    }

}
