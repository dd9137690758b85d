/*
 * When the try-play callback fires, posts a new UserPlayRequest. Its result arrives in
 * LoginTryPlayCallback, which reaches the login activity through this listener.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.api.OnTryPlayListener;
import com.tormetra.android.ledu.gamesdk.http.request.UserPlayRequest;

class LoginTryPlayListener implements OnTryPlayListener {
    
    final LeduLoginActivity activity;
    
    LoginTryPlayListener(LeduLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void tryPlayCallBack() {
        UserPlayRequest request = new UserPlayRequest();
        request.post(new LoginTryPlayCallback(this, activity));
    }
}
