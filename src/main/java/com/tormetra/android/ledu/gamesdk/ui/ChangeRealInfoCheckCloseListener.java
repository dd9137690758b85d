/*
 * Close-button click handler for the change-real-info check screen; each click calls closeActivity
 * on the held activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ChangeRealInfoCheckCloseListener implements View.OnClickListener {
    final LeduChangeRealInfoCheckActivity outer;

    ChangeRealInfoCheckCloseListener(final LeduChangeRealInfoCheckActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
