/*
 * Handles the show-real-info button on LeduUserCenterActivity. It hides the activity's content and
 * then calls showRealInfo() on the platform singleton fetched with the application context.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class ShowRealInfoClickListener implements View.OnClickListener {
  ShowRealInfoClickListener(LeduUserCenterActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.hideContent();
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).showRealInfo();
  }

  private final LeduUserCenterActivity activity;
}
