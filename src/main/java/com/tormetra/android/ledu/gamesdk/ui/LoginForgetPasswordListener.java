/*
 * Hides the login activity's content and then starts the platform's forgot-password flow. It gets
 * the LeduCommplatform singleton with the application object rather than the activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class LoginForgetPasswordListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    LoginForgetPasswordListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.hideContent();
        LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).forgetPasswd();
    }
}
