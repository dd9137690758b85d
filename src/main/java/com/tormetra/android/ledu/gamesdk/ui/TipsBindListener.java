/*
 * Tips-dialog button that asks the platform singleton to run its bind step and then dismisses the
 * dialog; the bind call comes before the dismiss.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class TipsBindListener implements View.OnClickListener {
    final LeduTipsDialog tipsDialog;

    TipsBindListener(LeduTipsDialog leduTipsDialog) {
        this.tipsDialog = leduTipsDialog;
    }

    @Override
    public void onClick(View v) {
        LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setBind();
        this.tipsDialog.dismiss();
    }
}
