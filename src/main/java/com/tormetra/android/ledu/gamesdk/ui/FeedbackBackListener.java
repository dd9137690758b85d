/*
 * Back-button click handler for the feedback screen; each click calls closeActivity on the held
 * activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
    final LeduFeedbackActivity outer;

    FeedbackBackListener(final LeduFeedbackActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
