/*
 * The dialog's bindMode and unusedFlag are checked independently, so one click can fire neither,
 * one or both callbacks. Every platform call uses the singleton fetched with the application
 * context.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

/**
 * Closes the dialog, then fires any callbacks its flags select.
 */
class TipsDialogCallbackClickListener implements View.OnClickListener {
  TipsDialogCallbackClickListener(LeduTipsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();

    if (dialog.bindMode) {
      // Passes the platform's stored otherContext and getOtherOrderInfo() to the pay-no-bind
      // listener.
      LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getPayNoBindListener().payNoBindCallBack(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).otherContext, LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getOtherOrderInfo());
    }

    if (dialog.unusedFlag) {
      // This path always reports false to the record-cover listener.
      LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getRecordCoverListener().recordCoverCallBack(false);
    }
  }

  final LeduTipsDialog dialog;

}
