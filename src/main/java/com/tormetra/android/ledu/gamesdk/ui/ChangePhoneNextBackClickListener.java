/*
 * Back-button click handler that closes its change-phone activity by calling closeActivity on it;
 * the activity reference is its only state.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ChangePhoneNextBackClickListener implements View.OnClickListener {
    final LeduChangePhoneNextActivity outer;

    ChangePhoneNextBackClickListener(final LeduChangePhoneNextActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
