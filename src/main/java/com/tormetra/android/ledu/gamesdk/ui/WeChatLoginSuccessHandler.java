/*
 * Receives WeChat login data and passes the map unchanged to the activity's loginWithThirdParty,
 * with the flag set to false.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.api.LeduWXLoginSuccessListener;

import java.util.HashMap;

class WeChatLoginSuccessHandler implements LeduWXLoginSuccessListener {
    final LeduAccountLoginActivity loginActivity;

    WeChatLoginSuccessHandler(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void wxLoginSuccess(HashMap data) {
        this.loginActivity.loginWithThirdParty(data, false);
    }
}
