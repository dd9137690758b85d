/*
 * goLogin() on the platform singleton, fetched with the application context, receives the dialog
 * while it is still showing. dismiss() runs after goLogin() returns, whatever goLogin() did.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * The dialog is passed to goLogin before it is closed.
 */
class TipsDialogGoLoginClickListener implements View.OnClickListener {
  TipsDialogGoLoginClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).goLogin(dialog);
    dialog.dismiss();
  }

  final LeduTipsDialog dialog;
}
