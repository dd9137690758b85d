/*
 * User-center button that hides the activity's content and then starts the platform's change-phone
 * flow. It gets the singleton with the application object.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class UserCenterChangePhoneListener implements View.OnClickListener {
    final LeduUserCenterActivity userCenterActivity;

    UserCenterChangePhoneListener(LeduUserCenterActivity leduUserCenterActivity) {
        this.userCenterActivity = leduUserCenterActivity;
    }

    @Override
    public void onClick(View v) {
        this.userCenterActivity.hideContent();
        LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).changePhone();
    }
}
