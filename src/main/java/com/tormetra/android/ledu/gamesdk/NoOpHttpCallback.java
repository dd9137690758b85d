/*
 * HTTP callback that overrides both outcomes with empty bodies, so no base-class handling runs for
 * the request.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;

class NoOpHttpCallback extends HttpCallback {
    final LeduCommplatform platform;

    NoOpHttpCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject)
    {
    }

    @Override
    public void onFailure(Throwable e)
    {
    }
}
