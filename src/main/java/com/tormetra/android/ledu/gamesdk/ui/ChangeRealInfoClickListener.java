/*
 * Handles the real-name button on LeduUserCenterActivity, choosing the screen from the user's
 * showNameType after the content is hidden.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class ChangeRealInfoClickListener implements View.OnClickListener {
  ChangeRealInfoClickListener(LeduUserCenterActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.hideContent();
    // The constant-first equals means a null showNameType causes no exception; null or any type
    // other than these two takes the platform changeRealInfo() path.
    if ("qq".equals(activity.userInfo.getShowNameType()) || "weixin".equals(activity.userInfo.getShowNameType())) {
      Intent intent = new Intent();
      // Starting an activity from the application context, which is not an Activity, requires
      // FLAG_ACTIVITY_NEW_TASK.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setClass(LeduGameSdkApplication.getApplication(),LeduChangeRealInfoActivity.class);
      LeduGameSdkApplication.getApplication().startActivity(intent);
    } else {
      LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).changeRealInfo();
    }
  }

  private final LeduUserCenterActivity activity;
}
