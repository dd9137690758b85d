/*
 * Handles the bind-phone button on LeduUserCenterActivity. The activity's content is hidden before
 * bindPhone() is started on the platform singleton obtained with the application context.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class BindPhoneClickListener implements View.OnClickListener {
  BindPhoneClickListener(LeduUserCenterActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.hideContent();
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).bindPhone();
  }

  private final LeduUserCenterActivity activity;
}
