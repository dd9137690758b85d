/*
 * Forwards each click on the register button to Register() on the platform singleton, fetched with
 * the application context. Unlike the login button, it does not hide the activity's content first.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class RegisterClickListener implements View.OnClickListener {
  RegisterClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).Register();
  }

  final LeduSwitchAccountActivity activity;
}
