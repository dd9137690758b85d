/*
 * Dismisses the tips dialog when tapped and has no other effect.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class TipsCloseListener implements View.OnClickListener {
    final LeduTipsDialog tipsDialog;

    TipsCloseListener(LeduTipsDialog leduTipsDialog) {
        this.tipsDialog = leduTipsDialog;
    }

    @Override
    public void onClick(View v) {
        this.tipsDialog.dismiss();
    }
}
