/*
 * Deletes the account at one row position. It asks LeduCommplatform to delete the stored login by
 * uuid, removes the row from the adapter and resizes the list. The last account is never deleted;
 * a toast is shown instead, which keeps removeAccount's read of index 0 valid.
 */
package com.tormetra.android.ledu.gamesdk.accountlist;

import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

class DeleteAccountClickListener implements View.OnClickListener {

    final AccountListAdapter adapter;
    private final int position;

    DeleteAccountClickListener(AccountListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.accounts.size() > 1) {
            LeduCommplatform.getInstance(adapter.context)
                    .deleteAccountLogin(((LeduUserInfo) adapter.accounts.get(position)).getUuid());
            adapter.removeAccount(position);
            adapter.resizeListView();
        } else {
            Toast.makeText(adapter.context, "最后一条，不可删！", Toast.LENGTH_SHORT).show();
        }
    }
}
