/*
 * Toggles the saved-account dropdown of LeduSwitchAccountActivity. Each click first calls
 * showAccountPopup(). It then flips accountListView between VISIBLE and GONE, and sets
 * selectAccountButton to the pressed drawable when the list opens and to the normal one when it
 * closes.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class AccountListToggleClickListener implements View.OnClickListener {
  AccountListToggleClickListener(LeduSwitchAccountActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.showAccountPopup();
    // Any state other than VISIBLE, including INVISIBLE, counts as closed, so the click opens the
    // list.
    if (activity.accountListView.getVisibility() == View.VISIBLE) {
      activity.selectAccountButton.setImageResource(ResourceUtils.getDrawableId("md_account_select_normal"));
      activity.accountListView.setVisibility(View.GONE);
    } else {
      activity.selectAccountButton.setImageResource(ResourceUtils.getDrawableId("md_account_select_pressed"));
      activity.accountListView.setVisibility(View.VISIBLE);
    }
  }

  final LeduSwitchAccountActivity activity;
}
