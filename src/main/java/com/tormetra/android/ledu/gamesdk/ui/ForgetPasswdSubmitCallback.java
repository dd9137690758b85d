/*
 * Receives the response of the forgot-password submission and passes it to the activity's
 * handleQueryResponse. The activity is reached through the listener that made the request, and a
 * network failure shows a toast.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ForgetPasswdSubmitCallback extends ActivityHttpCallback {

    final ForgetPasswdSubmitListener clickListener;

    ForgetPasswdSubmitCallback(ForgetPasswdSubmitListener clickListener, Activity activity) {
        super(activity);
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String responseContent) {
        // Base-class handling runs first, then the activity reads the response. The activity comes
        // from clickListener, not from the Activity passed to super.
        super.onSuccess(responseContent);
        clickListener.activity.handleQueryResponse(responseContent);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(clickListener.activity.context, clickListener.activity.getResources().getString(
                ResourceUtils.getStringId(clickListener.activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }

}
