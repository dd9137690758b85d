/*
 * Handles the update prompt. The positive button queues the update URL with the download manager
 * and switches to the download UI. The negative button, unless the priority is 1, reports the
 * check as done and finishes the activity.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.content.DialogInterface;

import com.tormetra.android.ledu.gamesdk.util.download.DownloadManager;

/**
 * 更新提示对话框点击事件
 */
class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    UpdateDialogClickListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    // 对话框选项
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_NEGATIVE:
            if (1 != manager.updateInfo.getPriority()) {
                manager.updateListener.checkDoneCallBack();
                manager.activity.finish();
            }
            break;
        case DialogInterface.BUTTON_POSITIVE:
            // addTask ignores an empty URL and one already active or pending, so pressing update
            // twice does not queue the same download again.
            DownloadManager.getInstance().addTask(manager.updateInfo.getUrl());
            manager.showDownloadUi(manager.activity);
            break;
        }
    }
};
