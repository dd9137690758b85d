/*
 * Reads the current user from the platform singleton. Only when the uuid is non-null and non-empty
 * is SWITCH_CANCEL sent to switchAccountDone with null data. closeActivity() runs in every case.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

/**
 * Same check and close as the back button, for the close button.
 */
class SwitchAccountCloseClickListener implements View.OnClickListener {
  SwitchAccountCloseClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    LeduUserInfo mdUser = LeduCommplatform.getInstance(activity).getUserInfo();
    // An empty uuid such as "" skips the report, so only the close happens.
    if (mdUser.getUuid() != null && mdUser.getUuid().length() != 0) {
      LeduCommplatform.getInstance(activity.context).switchAccountDone(LeduConstants.SWITCH_CANCEL, null);
    }
    activity.closeActivity();
  }

  final LeduSwitchAccountActivity activity;
}
