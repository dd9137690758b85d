/*
 * HTTP callback for the feedback submission. A successful reply is logged and passed to the
 * activity's handleSubmitResponse before the base success handling. A failure shows a short
 * network-error toast, then runs the base failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class FeedbackRequestCallback extends HttpCallback {
    final LeduFeedbackActivity outer;

    FeedbackRequestCallback(final LeduFeedbackActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onSuccess(final String response) {
        Logger.debug("http", "反馈意见返回：" + response);
        // The activity reacts to the reply before super.onSuccess runs.
        this.outer.handleSubmitResponse(response);
        super.onSuccess(response);
    }

    @Override
    public void onFailure(final Throwable error) {
        // The message is the network_cannot_connect string resource, found by name with the
        // activity's context.
        Toast.makeText(this.outer.context, this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(error);
    }
}
