/*
 * Ignore button of LeduVersionUpdateActivity. Any other priority, such as 1, passes neither check,
 * so the click neither stores the ignore setting nor closes the screen.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;

class VersionUpdateIgnoreClickListener implements View.OnClickListener {
  VersionUpdateIgnoreClickListener(LeduVersionUpdateActivity leduVersionUpdateActivity) {
    this.activity = leduVersionUpdateActivity;
  }
  @Override
  public void onClick(View v) {
    // 仅在无更新信息或更新类型为 2 时允许忽略更新
    if (activity.updateInfo == null) {
      // The ignore choice is saved in the platform settings before the screen finishes.
      LeduCommplatform.getInstance(activity).getMdGameSdkSettings().setIgnoreUpdate(true);
      activity.finish();
    } else if (activity.updateInfo.getPriority() == 2) {
      LeduCommplatform.getInstance(activity).getMdGameSdkSettings().setIgnoreUpdate(true);
      activity.finish();
    }
  }

  final LeduVersionUpdateActivity activity;
}
