package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

/**
 * Closes account switching and reports SWITCH_CANCEL, but only if a user with a non-empty
 * uuid is logged in.
 */
class SwitchAccountBackClickListener implements View.OnClickListener {
  SwitchAccountBackClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    LeduUserInfo mdUser = LeduCommplatform.getInstance(activity).getUserInfo();
    // A null or empty uuid means no logged-in user, so no cancel is reported. getUserInfo must
    // return an object here.
    if (mdUser.getUuid() != null && mdUser.getUuid().length() != 0) {
      LeduCommplatform.getInstance(activity.context).switchAccountDone(LeduConstants.SWITCH_CANCEL, null);
    }
    // The screen closes whether or not a cancel was reported.
    activity.closeActivity();
  }

  final LeduSwitchAccountActivity activity;
}
