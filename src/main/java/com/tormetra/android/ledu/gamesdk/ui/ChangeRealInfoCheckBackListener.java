package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Back button on the password-check screen; it only closes the activity.
 */
class ChangeRealInfoCheckBackListener implements View.OnClickListener {
    /**
     * This is set once in the constructor; each click closes this same activity.
     */
    final LeduChangeRealInfoCheckActivity outer;

    ChangeRealInfoCheckBackListener(final LeduChangeRealInfoCheckActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
