/*
 * HTTP callback for the bind-phone request. A successful reply is logged and handed to the
 * activity's handleBindResult before the base success handling runs. A failure shows a short
 * network-error toast, then runs the base failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePhoneNextRequestCallback extends HttpCallback {
    final LeduChangePhoneNextActivity outer;

    ChangePhoneNextRequestCallback(final LeduChangePhoneNextActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onSuccess(final String response) {
        Logger.debug("http", "绑定手机返回：" + response);
        // The activity handles the raw reply string first, so any base-class work in
        // super.onSuccess happens only after the screen has reacted.
        this.outer.handleBindResult(response);
        super.onSuccess(response);
    }

    @Override
    public void onFailure(final Throwable error) {
        // The toast text is the network_cannot_connect string resource, looked up by name through
        // ResourceUtils with the activity's context.
        Toast.makeText(this.outer.context, this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(error);
    }
}
