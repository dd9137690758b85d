/*
 * HTTP callback for the auto-login request. After the base handling, success passes the response
 * to LeduAutoLoginActivity.onAutoLoginResponse, and failure opens LeduTipsDialog with action
 * ACTION_LOGIN_FAILED.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.content.Intent;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

/** HttpCallback for autoLogin interface. */
class AutoLoginCallback extends ActivityHttpCallback {
    final LeduAutoLoginActivity activity;

    AutoLoginCallback(LeduAutoLoginActivity loginActivity, Activity act) {
        super(act);
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        activity.onAutoLoginResponse(response);
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        Intent intent = new Intent();
        intent.setClass(LeduGameSdkApplication.getApplication(), LeduTipsDialog.class);

        intent.putExtra("action", LeduConstants.ACTION_LOGIN_FAILED);
        // The intent is started from the application context, not an Activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LeduGameSdkApplication.getApplication().startActivity(intent);
    }
}
