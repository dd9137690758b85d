/*
 * Mobile-login callback. Success goes to handleMobileLoginResponse with the platform's
 * forceRefresh flag. Failure is passed to the base class and then recorded through EventUtils as a
 * failed login of type mobile.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.ss.android.common.lib.EventUtils;

class MobileLoginCallback extends HttpCallback {
    final LeduCommplatform platform;

    MobileLoginCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        this.platform.handleMobileLoginResponse(responseObject, this.platform.forceRefresh);
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        EventUtils.setLogin("mobile", false);
    }
}
