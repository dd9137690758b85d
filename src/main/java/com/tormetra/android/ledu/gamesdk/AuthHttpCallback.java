package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;

/**
 * Forwards a successful auth response to handleUserInfoResponse. Failures fall to the base class.
 */
class AuthHttpCallback extends HttpCallback {
    final LeduCommplatform platform;

    AuthHttpCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        this.platform.handleUserInfoResponse(responseObject, this.platform.forceRefresh);
    }
}
