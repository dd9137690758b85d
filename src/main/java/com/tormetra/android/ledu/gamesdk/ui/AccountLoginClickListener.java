/*
 * Handles the account-login button on LeduSwitchAccountActivity. It hides the activity's content
 * first, then starts accountLogin() on the platform singleton, which is fetched with the
 * application context rather than the activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class AccountLoginClickListener implements View.OnClickListener {
  AccountLoginClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.hideContent();
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).accountLogin();
  }

  final LeduSwitchAccountActivity activity;
}
