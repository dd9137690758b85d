/*
 * Opens LeduTipsDialog as an activity from the switch-account screen, passing ACTION_AGREEMENT
 * under the "action" extra. The start goes through the activity itself, so no new-task flag is
 * set.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

class SwitchAccountTipsClickListener implements View.OnClickListener {
  SwitchAccountTipsClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(activity.context, LeduTipsDialog.class);
    intent.putExtra("action", LeduConstants.ACTION_AGREEMENT);
    activity.startActivity(intent);
  }

  final LeduSwitchAccountActivity activity;
}
