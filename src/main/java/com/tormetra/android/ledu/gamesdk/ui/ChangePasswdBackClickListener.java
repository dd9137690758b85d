/*
 * Click handler for the back button of LeduChangePasswdActivity. Each click calls closeActivity on
 * the activity it was built with.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ChangePasswdBackClickListener implements View.OnClickListener {

    final LeduChangePasswdActivity activity;

    ChangePasswdBackClickListener(LeduChangePasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
