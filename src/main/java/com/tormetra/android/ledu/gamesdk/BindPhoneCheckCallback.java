/*
 * Handles a login response, then starts the phone-binding flow if the user info shows no bound
 * mobile.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;

class BindPhoneCheckCallback extends HttpCallback {
    final LeduCommplatform platform;

    BindPhoneCheckCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        this.platform.handleLoginResponse(responseObject, this.platform.forceRefresh);

        // Runs after handleLoginResponse, so the check sees any user info that call stored.
        if (!LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isHasMobile()) {
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).bindPhone();
        }
    }
}
