/*
 * Click listener for the phone tab. It sets isPhoneTab to true, so only the phone submit listener
 * acts, and tells the register activity to switch to that tab.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class RegisterPhoneTabListener implements View.OnClickListener {
    final LeduRegisterActivity registerActivity;

    RegisterPhoneTabListener(LeduRegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.isPhoneTab = true;
        registerActivity.switchRegisterTab(registerActivity.isPhoneTab);
    }
}
