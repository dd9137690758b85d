package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoCallback;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;

/**
 * Closes every stacked activity only after the response has been handed to the login listener.
 */
class LoginSuccessCallback extends CollectInfoCallback {
    final LeduCommplatform platform;

    LoginSuccessCallback(LeduCommplatform paramLeduCommplatform) {
        this.platform = paramLeduCommplatform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        LeduCommplatform.access$2000(this.platform, responseObject, this.platform.loginListener);
        ActivityStack.getInstance().finishAllActivities();
    }
}
