/*
 * Callback for a request from LeduAccountLoginActivity whose result feeds onRecordCoverResponse.
 * It has the same shape as the other login callbacks and differs only in which activity method
 * gets the success text.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * Passes the login result to onRecordCoverResponse, and shows a network toast on failure.
 */
class AccountLoginUserCheckCallback extends ActivityHttpCallback {
    final LeduAccountLoginActivity loginActivity;

    AccountLoginUserCheckCallback(LeduAccountLoginActivity leduAccountLoginActivity, Activity activity) {
        super(activity);
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onSuccess(String t) {
        // super.onSuccess runs before the activity call, so any base-class work on the response
        // happens first.
        super.onSuccess(t);
        this.loginActivity.onRecordCoverResponse(t);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(this.loginActivity.context, this.loginActivity.getResources().getString(ResourceUtils.getStringId(this.loginActivity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }
}
