/*
 * Receives the reply to the username registration posted by RegisterSubmitClickListener and
 * reaches the register screen through that listener's register field. Success runs the base
 * handling before handleRegisterResult(data); failure shows the connection toast before the base
 * handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class RegisterResponseCallback extends ActivityHttpCallback {
  RegisterResponseCallback(RegisterSubmitClickListener listener, Activity activity) {
    super(activity);
    this.listener = listener;
  }
  @Override
  public void onSuccess(String data) {
    super.onSuccess(data);
    listener.register.handleRegisterResult(data);
  }

  @Override
  public void onFailure(Throwable e) {
    Toast.makeText(listener.register.context, listener.register.getResources().getString(ResourceUtils.getStringId(listener.register.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
    super.onFailure(e);
  }

  @Override
  public void onFinish() {
    // Adds nothing beyond the base class behavior.
    super.onFinish();
  }

  final RegisterSubmitClickListener listener;
}
