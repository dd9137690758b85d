/*
 * Keeps a row's three views in the row's tag so recycled rows skip view lookups.
 */
package com.tormetra.android.ledu.gamesdk.accountlist;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    ImageView icon;
    TextView accountName;
    ImageView selectIcon;

    final AccountListAdapter adapter;

    public ViewHolder(AccountListAdapter adapter) {
        this.adapter = adapter;
    }
}
