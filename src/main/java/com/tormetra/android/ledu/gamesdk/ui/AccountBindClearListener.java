/*
 * Click handler for the bind screen's clear button: each click sets the usernameEdit field of the
 * held LeduAccountBind to an empty string.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class AccountBindClearListener implements View.OnClickListener {
    /**
     * Screen whose username field is cleared; it is set once in the constructor.
     */
    final LeduAccountBind outer;

    AccountBindClearListener(final LeduAccountBind bind) {
        super();
        this.outer = bind;
    }

    @Override
    public void onClick(final View view) {
        this.outer.usernameEdit.setText("");
    }
}
