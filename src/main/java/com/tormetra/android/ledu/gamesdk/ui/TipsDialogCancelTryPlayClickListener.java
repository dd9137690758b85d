/*
 * Each click on the cancel-trial button calls dismiss() on the LeduTipsDialog given to the
 * constructor.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Only closes the dialog.
 */
class TipsDialogCancelTryPlayClickListener implements View.OnClickListener {
  TipsDialogCancelTryPlayClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }

  final LeduTipsDialog dialog;
}
