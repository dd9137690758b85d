/*
 * Confirm button of LeduVersionUpdateActivity, deciding from activity.updateInfo. When info is
 * present, getUrl() must be non-null, because its length is read. Only a non-empty URL keeps the
 * screen open, by switching it to the downloading state.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.UpdateManager;

class VersionUpdateConfirmClickListener implements View.OnClickListener {
  VersionUpdateConfirmClickListener(LeduVersionUpdateActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // 无更新信息时重新检查更新；有下载地址时开始下载，否则关闭页面
    if (activity.updateInfo == null) {
      new UpdateManager(activity).checkUpdate(false);
      activity.finish();
    } else if (activity.updateInfo.getUrl().length() != 0) {
      activity.showDownloadingState(activity);
    } else {
      activity.finish();
    }
  }

  final LeduVersionUpdateActivity activity;
}
