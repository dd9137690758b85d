/*
 * Holds the LeduTipsDialog it was built with and calls dismiss() on each click, ignoring the
 * clicked view.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * Only closes the dialog.
 */
class TipsDialogAgreementClickListener implements View.OnClickListener {
  TipsDialogAgreementClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }

  final LeduTipsDialog dialog;
}
