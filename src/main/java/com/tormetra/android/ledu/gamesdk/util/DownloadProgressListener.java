/*
 * Receives download events on the thread of the DownloadCallback handler and mirrors them into the
 * UpdateManager's progress dialog, progress text and a status-bar notification. On completion it
 * finds the file at the download directory plus the cache file name derived from the URL, starts
 * installation, and makes the notification open the install intent. On error it closes the
 * progress dialog, offers retry or back through RetryDialogListener, and points the notification
 * back at the current activity. The context must be an Activity, because completion casts it and
 * finishes it.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tormetra.android.ledu.gamesdk.util.download.DownloadCallback;
import com.tormetra.android.ledu.gamesdk.util.download.DownloadManager;

import java.io.File;

/**
 * 监听下载
 */
class DownloadProgressListener extends DownloadCallback {

    private final Context context;
    final UpdateManager owner;

    DownloadProgressListener(UpdateManager updateManager, Context context) {
        owner = updateManager;
        this.context = context;
    }

    @Override
    public void onComplete(String url) {
        super.onComplete(url);
        owner.progressText.setText("完成");
        owner.progressBar.setProgress(100);
        // The path must match the one DownloadManager.createTask gives the task: download
        // directory plus HashUtils.buildCacheFileName(url). getDir falls back to the default
        // directory when none is set.
        Uri uri = Uri.fromFile(new File(DownloadManager.getInstance().getDir() + HashUtils.buildCacheFileName(url)));
        owner.startInstall(uri);
        owner.notificationView.setTextViewText(ResourceUtils.getViewId(context, "n_text"), "完成 ");
        owner.notificationView.setProgressBar(ResourceUtils.getViewId(context, "n_pb"), 100, 100, false);
        owner.notification.tickerText = "下载成功";
        owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
        owner.notification.contentView = owner.notificationView;
        Intent intent = owner.buildInstallIntent(uri);
        owner.pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        owner.notification.contentIntent = owner.pendingIntent;
        // Using url.hashCode() as the notification id means progress, completion and error updates
        // for one URL replace the same notification instead of adding new ones.
        owner.notificationManager.notify(url.hashCode(), owner.notification);
        // The update listener is told the check is done before the hosting activity is finished on
        // the next line.
        owner.updateListener.checkDoneCallBack();
        ((Activity) context).finish();
    }

    @Override
    public void onProgress(String url, long totalCount, long completedCount, long speed) {
        super.onProgress(url, totalCount, completedCount, speed);
        // Multiplies before dividing so integer division keeps the percentage; for example 3,000
        // of 12,000 bytes gives 300000 / 12000 = 25.
        int progress = (int) (100 * completedCount / totalCount);
        owner.progressBar.setProgress(progress);
        owner.progressText.setText("已下载" + progress + "%");
        owner.notificationView.setTextViewText(ResourceUtils.getViewId(context, "n_text"), "已下载" + progress + "%");
        owner.notificationView.setProgressBar(ResourceUtils.getViewId(context, "n_pb"), 100, progress, false);
        owner.notification.contentView = owner.notificationView;
        owner.notificationManager.notify(url.hashCode(), owner.notification);
    }

    @Override
    public void onError(String url, String error) {
        super.onError(url, error);
        // Dismisses only when it is showing, since the progress dialog may already be closed when
        // the error arrives.
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // One listener serves both buttons; RetryDialogListener tells them apart by the which
        // argument.
        DialogInterface.OnClickListener listener = new RetryDialogListener(this, context);
        builder.setTitle("更新失败").setPositiveButton("重试", listener).setNegativeButton("返回", listener).show();
        owner.notificationView.setTextViewText(ResourceUtils.getViewId(context, "n_text"), "更新失败 ");
        owner.notification.tickerText = "更新失败";
        owner.notification.contentView = owner.notificationView;
        // Tapping the failure notification brings back this activity's class, and
        // FLAG_ACTIVITY_SINGLE_TOP reuses the instance already on top instead of creating another.
        Intent intent = new Intent(context, context.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        owner.notification.contentIntent = owner.pendingIntent;
        owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
        owner.notificationManager.notify(url.hashCode(), owner.notification);
    }

}
