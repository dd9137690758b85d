/*
 * Handles the buttons of the update-failure dialog. Retry runs a fresh update check through the
 * owning UpdateManager. Back dismisses the progress dialog and, unless the update priority is 1,
 * reports the check as done and finishes the context, which must therefore be an Activity.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {

    private final Context context;
    final DownloadProgressListener owner;

    RetryDialogListener(DownloadProgressListener downloadProgressListener, Context context) {
        owner = downloadProgressListener;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:// 重试
            owner.owner.checkUpdate(false);
            break;
        case DialogInterface.BUTTON_NEGATIVE: // 返回
            owner.owner.progressDialog.dismiss();
            if (1 != owner.owner.updateInfo.getPriority()) {
                owner.owner.updateListener.checkDoneCallBack();
                ((Activity) context).finish();
            }
            break;
        default:
            break;
        }
    }
}
