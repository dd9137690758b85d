/*
 * Takes the same steps as TipsDialogBindPhoneClickListener: bindPhone() on the platform singleton
 * fetched with the application context while the dialog is still showing, then dismiss().
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * Starts phone binding before closing the dialog.
 */
class TipsDialogPhoneBindClickListener implements View.OnClickListener {
  TipsDialogPhoneBindClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).bindPhone();
    dialog.dismiss();
  }

  final LeduTipsDialog dialog;
}
