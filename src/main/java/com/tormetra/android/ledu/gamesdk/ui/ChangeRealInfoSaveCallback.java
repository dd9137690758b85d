/*
 * HTTP callback for saving changed real-name info, tied to an activity through
 * ActivityHttpCallback. It reaches the screen through the save listener that created it.
 * Successful replies go to handleSubmitResult after the base handling, and failures show a short
 * network-error toast.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangeRealInfoSaveCallback extends ActivityHttpCallback {
    /**
     * Listener that posted the request; its outer field is the change-real-info activity that
     * receives the result.
     */
    final ChangeRealInfoSaveListener outer;

    ChangeRealInfoSaveCallback(final ChangeRealInfoSaveListener listener, final Activity activity) {
        super(activity);
        this.outer = listener;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.outer.outer.handleSubmitResult(response);
    }

    @Override
    public void onFailure(final Throwable error) {
        Toast.makeText(this.outer.outer.context, this.outer.outer.getResources().getString(ResourceUtils.getStringId(this.outer.outer.context, "network_cannot_connect")), Toast.LENGTH_SHORT).show();
        super.onFailure(error);
    }
}
