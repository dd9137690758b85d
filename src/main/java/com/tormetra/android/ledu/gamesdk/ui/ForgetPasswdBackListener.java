/*
 * Back-button click handler for the forget-password screen; each click calls closeActivity on the
 * held activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ForgetPasswdBackListener implements View.OnClickListener {
    final LeduForgetPasswdActivity outer;

    ForgetPasswdBackListener(final LeduForgetPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
