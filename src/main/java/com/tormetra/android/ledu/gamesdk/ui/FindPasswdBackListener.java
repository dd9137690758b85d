/*
 * Back-button click handler for the find-password screen; each click calls closeActivity on the
 * held activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class FindPasswdBackListener implements View.OnClickListener {
    final LeduFindPasswdActivity outer;

    FindPasswdBackListener(final LeduFindPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
