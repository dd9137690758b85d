/*
 * Handles the user check request made during login. The base class gets a host Activity, while the
 * response goes to handleRecordCoverResponse on the LeduLoginActivity field.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * Passes the user check response to handleRecordCoverResponse. A network failure shows a toast.
 */
class LoginUserCheckCallback extends ActivityHttpCallback {
    
    final LeduLoginActivity activity;

    LoginUserCheckCallback(LeduLoginActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        // Base-class handling runs before handleRecordCoverResponse is called with the same
        // response.
        super.onSuccess(response);
        activity.handleRecordCoverResponse(response);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(activity.context, activity.getResources().getString(
                ResourceUtils.getStringId(activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }

}
