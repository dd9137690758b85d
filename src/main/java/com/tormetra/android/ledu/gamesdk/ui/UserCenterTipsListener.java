package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tips dialog activity from the user center with action code 24.
 */
class UserCenterTipsListener implements View.OnClickListener {
    final LeduUserCenterActivity userCenterActivity;

    UserCenterTipsListener(LeduUserCenterActivity leduUserCenterActivity) {
        this.userCenterActivity = leduUserCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
        i.setFlags(268435456);
        i.setClass(this.userCenterActivity.context, LeduTipsDialog.class);
        // The dialog reads the "action" extra as an int to decide which tips to show.
        i.putExtra("action", 24);
        this.userCenterActivity.startActivity(i);
    }
}
