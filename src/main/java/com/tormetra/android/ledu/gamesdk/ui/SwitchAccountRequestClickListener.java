/*
 * Logs in again as the account held in the activity's currentUser, posting its uuid and ssid in a
 * UserLoginRequest. currentUser must be set before the click. The reply returns through
 * SwitchAccountResponseCallback.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.http.request.UserLoginRequest;

class SwitchAccountRequestClickListener implements View.OnClickListener {
  SwitchAccountRequestClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    UserLoginRequest request = new UserLoginRequest();
    request.uuid = activity.currentUser.getUuid();
    request.ssid = activity.currentUser.getSsid();
    request.post(new SwitchAccountResponseCallback(this, activity));
  }

  final LeduSwitchAccountActivity activity;
}
