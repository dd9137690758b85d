/*
 * Handles the response of the try-play request posted by LoginTryPlayListener and passes it to
 * handleTryPlayResponse after base handling. The login activity is reached through that listener's
 * activity field, and a network failure shows a toast.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class LoginTryPlayCallback extends ActivityHttpCallback {
    
    final LoginTryPlayListener tryPlayListener;
    
    /**
     * LoginTryPlayListener passes its own activity field here, so both references name the same
     * login screen.
     */
    LoginTryPlayCallback(LoginTryPlayListener tryPlayListener, Activity activity) {
        super(activity);
        this.tryPlayListener = tryPlayListener;
    }

    @Override
    public void onSuccess(final String response) {
        super.onSuccess(response);
        tryPlayListener.activity.handleTryPlayResponse(response);
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(tryPlayListener.activity.context, tryPlayListener.activity.getResources().getString(
                ResourceUtils.getStringId(tryPlayListener.activity.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(t);
    }

}
