package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Back button on the change-real-info screen; it only closes the activity.
 */
class ChangeRealInfoBackListener implements View.OnClickListener {
    /**
     * This is set once in the constructor; each click closes this same activity.
     */
    final LeduChangeRealInfoActivity outer;

    ChangeRealInfoBackListener(final LeduChangeRealInfoActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
