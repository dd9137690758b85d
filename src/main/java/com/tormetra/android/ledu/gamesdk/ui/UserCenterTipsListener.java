/*
 * Opens LeduTipsDialog from the user center and passes LeduConstants.ACTION_AIYOU_TIPS under the
 * "action" extra.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

class UserCenterTipsListener implements View.OnClickListener {
    final LeduUserCenterActivity userCenterActivity;

    UserCenterTipsListener(LeduUserCenterActivity leduUserCenterActivity) {
        this.userCenterActivity = leduUserCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target class is resolved against the activity's context field, while startActivity
        // is called on the activity itself.
        intent.setClass(this.userCenterActivity.context, LeduTipsDialog.class);
        intent.putExtra("action", LeduConstants.ACTION_AIYOU_TIPS);
        this.userCenterActivity.startActivity(intent);
    }
}
