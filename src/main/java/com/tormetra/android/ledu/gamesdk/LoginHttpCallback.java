/*
 * Login callback. Success is passed to handleLoginResponse. Failure is reported through
 * EventUtils.setLogin as a failed login, tagged with a name type taken from the current user info.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.ss.android.common.lib.EventUtils;

class LoginHttpCallback extends HttpCallback {
    final LeduCommplatform platform;

    LoginHttpCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        this.platform.handleLoginResponse(responseObject, this.platform.forceRefresh);
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // Example: a user with a mobile is tagged mobile. Without a mobile, showNameType "ledu"
        // becomes "userName", and "phone" or null is passed through unchanged.
        String showNameType = null;
        if (this.platform.userInfo.isHasMobile()) {
            showNameType = "mobile";
        } else {
            String type = platform.userInfo.getShowNameType();
            if (type == null || !"ledu".equals(type) || platform.userInfo.isHasMobile()) {
                showNameType = platform.userInfo.getShowNameType();
            } else {
                showNameType = "userName";
            }
        }
        EventUtils.setLogin(showNameType, false);
    }
}
