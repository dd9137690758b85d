/*
 * changeRealInfo() is called on the platform singleton obtained with the application context while
 * the dialog is still open; dismiss() follows once that call returns.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * Opens real-name editing, then closes the dialog.
 */
class TipsDialogChangeRealInfoClickListener implements View.OnClickListener {
  TipsDialogChangeRealInfoClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).changeRealInfo();
    dialog.dismiss();
  }

  final LeduTipsDialog dialog;
}
