/*
 * Forwards the result map from a wxLoginSuccess callback to the login activity's
 * submitThirdPartyLogin, always passing false as the second argument.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.api.LeduWXLoginSuccessListener;

import java.util.HashMap;

class LoginWxSuccessListener implements LeduWXLoginSuccessListener {
    
    final LeduLoginActivity activity;
    
    LoginWxSuccessListener(LeduLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void wxLoginSuccess(HashMap resultMap) {
        activity.submitThirdPartyLogin(resultMap, false);
    }
}
