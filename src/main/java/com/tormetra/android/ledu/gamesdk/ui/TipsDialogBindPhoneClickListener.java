/*
 * bindPhone() runs on the platform singleton fetched with the application context, not the dialog.
 * The binding flow is therefore started while the dialog is still showing, and the dialog is
 * dismissed right after.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * Opens phone binding, then closes the dialog.
 */
class TipsDialogBindPhoneClickListener implements View.OnClickListener {
  TipsDialogBindPhoneClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).bindPhone();
    dialog.dismiss();
  }

  final LeduTipsDialog dialog;
}
