/*
 * Exit handler that also logs the user out. On click it cancels the dialog, removes the stored
 * uuid preference and replaces the platform's user info with an empty LeduUserInfo. It then stops
 * the toolbar service when the settings ask for a toolbar, finishes every activity in
 * ActivityStack, reports the exit, and finally calls the host's exit callback.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.api.OnExitAppListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;

class ExitClearListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Context context;
    final LeduCommplatform platform;
    private final Intent intent;
    private final OnExitAppListener listener;

    ExitClearListener(LeduCommplatform platform, AlertDialog dialog, Context context, Intent intent, OnExitAppListener listener) {
        this.platform = platform;
        this.dialog = dialog;
        this.context = context;
        this.intent = intent;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        // With uuid removed, later reads of that preference key find no value.
        PreferenceUtils.removeValue(this.context, "uuid");
        // A fresh LeduUserInfo replaces the old one, so later getUserInfo calls return an empty
        // record, not null.
        LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setUserInfo(new LeduUserInfo());
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
            this.context.stopService(this.intent);
        }
        ActivityStack.getInstance().finishAllActivities();
        this.platform.reportExit();
        // Called last, after reportExit, so the host exits after SDK state is torn down.
        this.listener.exitAppCallBack();
    }
}
