package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Calls requestAccountList with false; it posts a one-key register request.
 */
class SwitchAccountLoadClickListener implements View.OnClickListener {
  SwitchAccountLoadClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.requestAccountList(false);
  }

  final LeduSwitchAccountActivity activity;
}
