/*
 * Starts one-key registration from the switch-account screen by calling the activity's
 * requestOneKeyRegister with false on each click; no repeated-click check is made here.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * One-key register button of the switch screen.
 */
class SwitchAccountOneKeyRegisterClickListener implements View.OnClickListener {
  SwitchAccountOneKeyRegisterClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.requestOneKeyRegister(false);
  }

  final LeduSwitchAccountActivity activity;
}
