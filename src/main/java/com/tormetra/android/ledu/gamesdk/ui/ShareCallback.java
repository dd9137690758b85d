/*
 * Reacts to the HTTP reply for a share report from LeduShareActivity. Any success calls
 * ActivityStack's finishAllActivities, whatever the response text, and a failure does nothing.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.util.Log;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;

class ShareCallback extends HttpCallback {


    final LeduShareActivity shareActivity;

    ShareCallback(LeduShareActivity shareActivity) {
        this.shareActivity = shareActivity;

    }

    @Override
    public void onSuccess(String t) {
        Log.d("TAG222222222", "");
        ActivityStack.getInstance().finishAllActivities();

    }

    @Override
    public void onFailure(Throwable t) {

    }
}
