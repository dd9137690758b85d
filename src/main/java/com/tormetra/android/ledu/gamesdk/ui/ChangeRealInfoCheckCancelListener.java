package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Cancel button on the password-check screen; it only closes the activity.
 */
class ChangeRealInfoCheckCancelListener implements View.OnClickListener {
    final LeduChangeRealInfoCheckActivity outer;

    ChangeRealInfoCheckCancelListener(final LeduChangeRealInfoCheckActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
