/*
 * Reports a version-update download both to the LeduVersionUpdateActivity views and to a
 * notification built from the activity's shared remoteViews, notification and pendingIntent
 * fields. Completion installs the cached file and finishes the context activity. An error offers a
 * retry through VersionDownloadRetryClickListener. Each notify uses url.hashCode() as its id, so
 * updates for one URL replace a single notification.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.HashUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.tormetra.android.ledu.gamesdk.util.download.DownloadCallback;
import com.tormetra.android.ledu.gamesdk.util.download.DownloadManager;

import java.io.File;

class VersionDownloadListener extends DownloadCallback {
  VersionDownloadListener(LeduVersionUpdateActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }
  @Override
  public void onComplete(String url) {
    super.onComplete(url);
    activity.progressText.setText("完成");
    activity.progressBar.setProgress(100);

    // The file is found by appending HashUtils' cache name for the url directly to
    // DownloadManager's directory; no separator is added here.
    File file = new File(DownloadManager.getInstance().getDir() + HashUtils.buildCacheFileName(url));

    Uri uri = Uri.fromFile(file);
    activity.installApk(uri);

    activity.remoteViews.setTextViewText(ResourceUtils.getViewId(context, "n_text"), "完成" + " ");
    activity.remoteViews.setProgressBar(ResourceUtils.getViewId(context, "n_pb"), 100, 100, false);

    activity.notification.tickerText = "下载成功";
    activity.notification.flags = Notification.FLAG_AUTO_CANCEL;

    activity.notification.contentView = activity.remoteViews;
    // Tapping the notification now opens the install intent for the same file.
    activity.pendingIntent = PendingIntent.getActivity(context, 0, activity.createInstallIntent(uri), PendingIntent.FLAG_IMMUTABLE);
    activity.notification.contentIntent = activity.pendingIntent;
    activity.notificationManager.notify(url.hashCode(), activity.notification);
    ((Activity) context).finish();
  }

  @Override
  public void onProgress(String url, long total, long current, long step) {
    super.onProgress(url, total, current, step);
    // Multiplying before dividing, in long, keeps precision: current 1,999 of total 2,000 gives
    // 199,900 / 2,000 = 99, and the cast truncates rather than rounds.
    int percent = (int) (current * 100 / total);
    activity.progressBar.setProgress(percent);
    activity.progressText.setText("已下载" + percent + "%");

    activity.remoteViews.setTextViewText(ResourceUtils.getViewId(context, "n_text"), "已下载" + percent + "%");
    activity.remoteViews.setProgressBar(ResourceUtils.getViewId(context, "n_pb"), 100, percent, false);
    activity.notification.contentView = activity.remoteViews;
    activity.notificationManager.notify(url.hashCode(), activity.notification);

  }

  @Override
  public void onError(String url, String error) {
    super.onError(url, error);
    activity.titleView.setText("更新失败");
    activity.progressBar.setVisibility(View.GONE);
    activity.backgroundButton.setText("重试");
    // The retry listener gets this callback so it can reach the activity through its activity
    // field.
    activity.backgroundButton.setOnClickListener(new VersionDownloadRetryClickListener(this, context));

    activity.remoteViews.setTextViewText(ResourceUtils.getViewId(context, "n_text"), "更新失败" + " ");

    activity.notification.tickerText = "更新失败";
    activity.notification.contentView = activity.remoteViews;

    // SINGLE_TOP reuses the context's activity if it is already on top instead of stacking another
    // copy.
    Intent retryIntent = new Intent(context, context.getClass());
    retryIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    activity.pendingIntent = PendingIntent.getActivity(context, 0, retryIntent, PendingIntent.FLAG_IMMUTABLE);

    // The assignment replaces any earlier flags with FLAG_AUTO_CANCEL alone, so a tap clears the
    // notification.
    activity.notification.flags = Notification.FLAG_AUTO_CANCEL;
    activity.notificationManager.notify(url.hashCode(), activity.notification);

  }
  private final Context context;
  final LeduVersionUpdateActivity activity;
}
