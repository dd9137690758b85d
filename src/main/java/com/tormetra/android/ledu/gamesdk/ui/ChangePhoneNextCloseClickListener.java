package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Close button on the change-phone screen; it closes the activity just like back does.
 */
class ChangePhoneNextCloseClickListener implements View.OnClickListener {
    /**
     * This is set once in the constructor; each click closes this same activity.
     */
    final LeduChangePhoneNextActivity outer;

    ChangePhoneNextCloseClickListener(final LeduChangePhoneNextActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
