/*
 * Dialog click handler that dismisses the dialog only when the update info's priority is not 1, so
 * a priority-1 update keeps its dialog on screen whichever button was pressed.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.content.DialogInterface;

class BackgroundDownloadListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    BackgroundDownloadListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (1 != manager.updateInfo.getPriority()) {
            dialog.dismiss();
        }
    }
}
