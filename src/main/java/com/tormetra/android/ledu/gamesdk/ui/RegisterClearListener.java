/*
 * Clear-button click handler for the register screen; each click sets the activity's usernameEdit
 * to an empty string.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class RegisterClearListener implements View.OnClickListener {
    final LeduRegisterActivity outer;

    RegisterClearListener(final LeduRegisterActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        this.outer.usernameEdit.setText("");
    }
}
