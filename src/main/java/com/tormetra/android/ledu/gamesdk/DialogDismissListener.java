package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * Only cancels the dialog; the platform reference is kept but never used.
 */
class DialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final LeduCommplatform platform;

    DialogDismissListener(LeduCommplatform paramLeduCommplatform, AlertDialog dialogValue) {
        this.platform = paramLeduCommplatform;
        this.dialog = dialogValue;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
