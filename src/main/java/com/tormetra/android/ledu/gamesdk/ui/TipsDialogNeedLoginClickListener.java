/*
 * Hands the dialog to goLogin() on the platform singleton fetched with the application context,
 * then dismisses it, matching TipsDialogGoLoginClickListener.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

class TipsDialogNeedLoginClickListener implements View.OnClickListener {
  TipsDialogNeedLoginClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).goLogin(dialog);
    dialog.dismiss();
  }

  final LeduTipsDialog dialog;
}
