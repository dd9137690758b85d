package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * The dialog is passed to goLogin before its own action runs.
 */
class TipsDialogGoLoginClickListener implements View.OnClickListener {
  TipsDialogGoLoginClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).goLogin(dialog);
    dialog.applyAction();
  }

  final LeduTipsDialog dialog;
}
