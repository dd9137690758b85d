/*
 * Passes a successful login response to handleLoginResponse, then finishes every activity tracked
 * by ActivityStack. Failures fall to the base class.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;

class LoginSuccessCallback extends HttpCallback {
    final LeduCommplatform platform;

    LoginSuccessCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        this.platform.handleLoginResponse(responseObject, this.platform.forceRefresh);
        ActivityStack.getInstance().finishAllActivities();
    }
}
