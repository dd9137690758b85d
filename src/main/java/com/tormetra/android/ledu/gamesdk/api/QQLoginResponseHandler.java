/*
 * Connects the HTTP response of the QQ login request to LeduQQBaseUiListener. A success body goes
 * to parseLoginQQData after the ActivityHttpCallback base handling. A failure shows the
 * network_cannot_connect string in a toast before the base handling.
 */
package com.tormetra.android.ledu.gamesdk.api;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class QQLoginResponseHandler extends ActivityHttpCallback {
    final LeduQQBaseUiListener listener;

    QQLoginResponseHandler(LeduQQBaseUiListener listener, Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        listener.parseLoginQQData(content);
    }

    @Override
    public void onFailure(Throwable error) {
        Toast.makeText(listener.context, listener.context.getResources().getString(ResourceUtils.getStringId(listener.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(error);
    }
}
