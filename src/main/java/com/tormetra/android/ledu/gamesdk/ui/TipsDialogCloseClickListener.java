package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Only runs the dialog's action.
 */
class TipsDialogCloseClickListener implements View.OnClickListener {
  TipsDialogCloseClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.applyAction();
  }

  final LeduTipsDialog dialog;
}
