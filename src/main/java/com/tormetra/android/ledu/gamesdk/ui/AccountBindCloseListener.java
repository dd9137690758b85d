/*
 * Click handler for the account-bind screen that asks the owning LeduAccountBind to close its
 * activity whenever the view is tapped.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class AccountBindCloseListener implements View.OnClickListener {
    final LeduAccountBind accountBind;

    AccountBindCloseListener(LeduAccountBind leduAccountBind) {
        this.accountBind = leduAccountBind;
    }

    @Override
    public void onClick(View v) {
        this.accountBind.closeActivity();
    }
}
