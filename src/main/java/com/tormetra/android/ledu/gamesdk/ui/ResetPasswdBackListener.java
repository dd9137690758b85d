/*
 * Back-button click handler for the reset-password screen; each click calls closeActivity on the
 * held activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ResetPasswdBackListener implements View.OnClickListener {
    final LeduResetPasswdActivity outer;

    ResetPasswdBackListener(final LeduResetPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
