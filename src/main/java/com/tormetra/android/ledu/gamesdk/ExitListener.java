/*
 * Exit handler that keeps the login state. It cancels the dialog, stops the toolbar service if the
 * settings call for a toolbar, and finishes all activities tracked by ActivityStack. It then
 * reports the exit to the platform and calls the host's exit callback. Unlike ExitClearListener,
 * it leaves the stored uuid and the user info in place.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.api.OnExitAppListener;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;

class ExitListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Context context;
    final LeduCommplatform platform;
    private final Intent intent;
    private final OnExitAppListener listener;

    ExitListener(LeduCommplatform platform, AlertDialog dialog, Context context, Intent intent, OnExitAppListener listener) {
        this.platform = platform;
        this.dialog = dialog;
        this.context = context;
        this.intent = intent;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
            this.context.stopService(this.intent);
        }
        ActivityStack.getInstance().finishAllActivities();
        this.platform.reportExit();
        // Called last, so the host is told to exit only after the SDK activities are finished and
        // the exit is reported.
        this.listener.exitAppCallBack();
    }
}
