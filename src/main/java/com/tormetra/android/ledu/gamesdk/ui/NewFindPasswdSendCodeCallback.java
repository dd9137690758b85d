/*
 * Handles the reply to the new find-password screen's send-code request. A success runs the base
 * handling, then passes the raw response to the activity's onSendCodeResponse. A failure shows a
 * can't-connect toast first and then runs the base failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class NewFindPasswdSendCodeCallback extends ActivityHttpCallback {
    
    final LeduNewFindPasswdActivity activity;

    NewFindPasswdSendCodeCallback(LeduNewFindPasswdActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        super.onSuccess(response);
        activity.onSendCodeResponse(response);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(activity.context, activity.getResources().getString(
                ResourceUtils.getStringId(activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        // The toast is raised for any Throwable passed in, before the base class sees it.
        super.onFailure(t);
    }

}
