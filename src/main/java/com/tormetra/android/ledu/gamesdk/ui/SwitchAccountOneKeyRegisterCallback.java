/*
 * Uses the activity in two roles: the base ActivityHttpCallback gets the context Activity, while
 * the switch-account activity receives the reply through handleOneKeyRegisterResponse(). On
 * success the base handling runs before that hand-off; on failure the toast is shown before the
 * base handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * Passes the one-key register reply to the activity and shows a toast if the network fails.
 */
class SwitchAccountOneKeyRegisterCallback extends ActivityHttpCallback {
  SwitchAccountOneKeyRegisterCallback(LeduSwitchAccountActivity switchAccountActivity, Activity context) {
    super(context);
    this.activity = switchAccountActivity;
  }
  @Override
  public void onSuccess(String data) {
    super.onSuccess(data);
    activity.handleOneKeyRegisterResponse(data);
  }

  @Override
  public void onFailure(Throwable e) {
    Toast.makeText(activity.context, activity.getResources().getString(ResourceUtils.getStringId(activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
    super.onFailure(e);
  }

  final LeduSwitchAccountActivity activity;
}
