/*
 * Back-button click handler for the register screen; each click calls closeActivity on the held
 * activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final LeduRegisterActivity outer;

    RegisterBackListener(final LeduRegisterActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        this.outer.closeActivity();
    }
}
