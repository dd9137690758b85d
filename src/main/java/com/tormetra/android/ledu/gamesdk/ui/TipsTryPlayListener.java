/*
 * Tips-dialog button that dismisses the dialog first, then notifies the try-play listener
 * registered on the platform singleton through tryPlayCallBack.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class TipsTryPlayListener implements View.OnClickListener {
    final LeduTipsDialog tipsDialog;

    TipsTryPlayListener(LeduTipsDialog leduTipsDialog) {
        this.tipsDialog = leduTipsDialog;
    }

    @Override
    public void onClick(View v) {
        this.tipsDialog.dismiss();
        // A try-play listener must be registered by the time this button is tapped.
        LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getTryPlayListener().tryPlayCallBack();
    }
}
