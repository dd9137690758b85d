/*
 * Starts a QQ login from the login activity. After the repeated-click guard, it creates a Tencent
 * instance with the platform's QQ app id, stores it and a new LeduQQBaseUiListener on the
 * activity, and calls login with that listener.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.api.LeduQQBaseUiListener;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tencent.tauth.Tencent;

class QQLoginListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    QQLoginListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        if (!MetaUtils.isRepeatedCall()) {
            // Each accepted click builds fresh instances that replace the ones already stored on
            // the activity.
            this.loginActivity.tencent = Tencent.createInstance(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getQQAppId(), this.loginActivity.getApplicationContext());
            this.loginActivity.qqListener = new LeduQQBaseUiListener(this.loginActivity.context);
            // "all" requests every permission; results come back through qqListener.
            this.loginActivity.tencent.login(this.loginActivity, "all", this.loginActivity.qqListener);
        }
    }
}
