/*
 * Wired by VersionDownloadListener.onError() to the retry button. Each click restarts the download
 * through startBackgroundDownload() on that callback's activity, using the stored context.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.view.View;

class VersionDownloadRetryClickListener implements View.OnClickListener {
  VersionDownloadRetryClickListener(VersionDownloadListener listener, Context context) {
    this.callback = listener;
    this.context = context;
  }
  @Override
  public void onClick(View v) {
    callback.activity.startBackgroundDownload(context);
  }

  final VersionDownloadListener callback;
  private final Context context;
}
