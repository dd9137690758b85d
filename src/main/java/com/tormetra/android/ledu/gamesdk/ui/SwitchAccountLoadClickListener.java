package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Reloads the account list, passing false to loadAccount.
 */
class SwitchAccountLoadClickListener implements View.OnClickListener {
  SwitchAccountLoadClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.loadAccount(false);
  }

  final LeduSwitchAccountActivity activity;
}
