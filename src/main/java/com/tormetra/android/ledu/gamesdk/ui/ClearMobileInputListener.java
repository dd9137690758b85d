/*
 * Clears the phone-number field on the login activity when tapped; the other fields and the
 * countdown are left as they are.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ClearMobileInputListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    ClearMobileInputListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.phoneEdit.setText("");
    }
}
