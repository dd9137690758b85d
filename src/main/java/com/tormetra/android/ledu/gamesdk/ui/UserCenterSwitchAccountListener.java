/*
 * User-center button that hides the activity's content and then asks the platform singleton to
 * switch accounts, in the same order as the change-phone button.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class UserCenterSwitchAccountListener implements View.OnClickListener {
    final LeduUserCenterActivity userCenterActivity;

    UserCenterSwitchAccountListener(LeduUserCenterActivity leduUserCenterActivity) {
        this.userCenterActivity = leduUserCenterActivity;
    }

    @Override
    public void onClick(View v) {
        this.userCenterActivity.hideContent();
        LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).switchAccount();
    }
}
