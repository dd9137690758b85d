package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Cancel button on the change-real-info screen; it only closes the activity.
 */
class ChangeRealInfoCancelListener implements View.OnClickListener {
    final LeduChangeRealInfoActivity outer;

    ChangeRealInfoCancelListener(final LeduChangeRealInfoActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
