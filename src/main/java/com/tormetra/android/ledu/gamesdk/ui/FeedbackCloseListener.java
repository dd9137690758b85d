/*
 * Close-button click handler for the feedback screen; each click calls closeActivity on the held
 * activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
    final LeduFeedbackActivity outer;

    FeedbackCloseListener(final LeduFeedbackActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
