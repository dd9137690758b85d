/*
 * Makes the clicked row's account current. It passes that account to clone on the adapter's
 * selectedUser, shows its name in accountText, hides the list and resets the arrow to its normal
 * drawable. selectedUser, accountText, listView and arrowIcon must be set.
 */
package com.tormetra.android.ledu.gamesdk.accountlist;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class SelectAccountClickListener implements View.OnClickListener {

    final AccountListAdapter adapter;
    private final int position;

    SelectAccountClickListener(AccountListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedUser.clone((LeduUserInfo) adapter.accounts.get(this.position));
        adapter.accountText.setText(adapter.selectedUser.getShowName());
        adapter.listView.setVisibility(View.GONE);

        adapter.arrowIcon.setImageResource(ResourceUtils.getDrawableId("md_account_select_normal"));
    }
}
