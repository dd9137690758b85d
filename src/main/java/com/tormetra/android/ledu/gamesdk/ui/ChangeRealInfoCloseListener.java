/*
 * Close-button click handler for the change-real-info screen; each click calls closeActivity on
 * the held activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ChangeRealInfoCloseListener implements View.OnClickListener {
    final LeduChangeRealInfoActivity outer;

    ChangeRealInfoCloseListener(final LeduChangeRealInfoActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
