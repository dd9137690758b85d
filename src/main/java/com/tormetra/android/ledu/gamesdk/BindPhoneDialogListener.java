/*
 * Click handler for a dialog button that starts phone binding through the platform and then
 * cancels the dialog.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.view.View;

class BindPhoneDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final LeduCommplatform platform;

    BindPhoneDialogListener(LeduCommplatform platform, AlertDialog dialog) {
        this.platform = platform;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.platform.bindPhone();
        this.dialog.cancel();
    }
}
