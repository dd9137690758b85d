/*
 * Click handler that cancels the dialog it was built with and does nothing else.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final LeduCommplatform platform;

    DialogDismissListener(LeduCommplatform platform, AlertDialog dialog) {
        this.platform = platform;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
