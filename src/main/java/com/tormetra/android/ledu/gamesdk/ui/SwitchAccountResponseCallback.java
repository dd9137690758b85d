/*
 * Relays the login reply for the selected account back to LeduSwitchAccountActivity through the
 * listener's activity field. Success runs the base handling and then handleAccountResponse(data);
 * failure shows the connection toast and then runs the base handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class SwitchAccountResponseCallback extends ActivityHttpCallback {

  SwitchAccountResponseCallback(SwitchAccountRequestClickListener listener, Activity activity) {
    super(activity);
    this.listener = listener;
  }

  @Override
  public void onSuccess(String data) {
    super.onSuccess(data);
    listener.activity.handleAccountResponse(data);
  }

  @Override
  public void onFailure(Throwable e) {
    // The toast text comes from the string resource named network_cannot_connect.
    Toast.makeText(listener.activity.context, listener.activity.getResources().getString(ResourceUtils.getStringId(listener.activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
    super.onFailure(e);
  }

  final SwitchAccountRequestClickListener listener;
}
