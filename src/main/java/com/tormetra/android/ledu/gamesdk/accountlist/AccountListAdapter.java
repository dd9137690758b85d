/*
 * Shows saved accounts (LeduUserInfo items) in a ListView, one row each with a login-type icon,
 * the display name and a delete icon, and sizes that list to its rows. The caller assigns the
 * public fields listView, arrowIcon, availableHeight, accountText and selectedUser after
 * construction. resizeListView, removeAccount and the click listeners read those fields. Each
 * bound row gets a SelectAccountClickListener on its name and a DeleteAccountClickListener on its
 * delete icon, both holding this adapter and the row's position.
 */
package com.tormetra.android.ledu.gamesdk.accountlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.ui.LeduSwitchAccountActivity;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import java.util.List;

@SuppressWarnings("rawtypes")
public class AccountListAdapter extends BaseAdapter {
    /**
     * Static, so every construction replaces the inflater that all instances use.
     */
    public static LayoutInflater layoutInflater = null;

    public List accounts;
    public ListView listView;
    public ImageView arrowIcon;
    public int availableHeight = 0;
    public EditText accountText;
    public LeduUserInfo selectedUser;

    Context context;
    /**
     * Only index 0 is read, as the image on each row's delete icon.
     */
    int[] avatarResIds;
    /**
     * getView reads indexes 0 to 3, so this needs at least four entries.
     */
    int[] typeIconResIds;
    /**
     * Static cap on the rows shown by resizeListView, shared by all adapters.
     */
    public static int maxVisibleItems = 3;

    public AccountListAdapter(LeduSwitchAccountActivity context, List accounts, int[] avatarResIds, int[] typeIconResIds) {
        this.context = context;
        this.accounts = accounts;
        this.avatarResIds = avatarResIds;
        this.typeIconResIds = typeIconResIds;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 实现列表自适应，而不是呈现滚动样式
     */
    public void resizeListView() {
        // Measures row 0 with unspecified specs and uses its height for every row, so the list
        // must hold at least one account and the rows must share one height.
        int viewPadding = listView.getPaddingBottom() + listView.getPaddingTop();
        View adapterView = getView(0, null, listView);
        int displayHeight = 0;

        int dividerHeight = listView.getDividerHeight();
        adapterView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int itemHeight = adapterView.getMeasuredHeight();

        // Integer division truncates. Example: availableHeight 400, padding 20, row height
        // 60 gives 380 / 60 = 6 rows.
        int maxAvaliableItems = (availableHeight - viewPadding) / itemHeight;
        int displayCount = 0;

        // Caps the fitting rows at maxVisibleItems: 6 fitting rows with a cap of 3 give 3.
        if (maxAvaliableItems > maxVisibleItems) {
            displayCount = maxVisibleItems;
        } else {
            displayCount = maxAvaliableItems;
        }

        // Shrinks to the account count: 2 accounts with displayCount 3 give 2.
        if (getCount() <= displayCount) {
            displayCount = getCount();
        }

        displayHeight = displayCount * adapterView.getMeasuredHeight() + viewPadding;
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Adds one divider between each pair of rows: 3 rows of 60 with padding 20 and divider 2
        // give 3*60+20+2*2 = 204.
        layoutParams.height = (displayHeight + (displayCount - 1) * dividerHeight);
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Compares uuids before removing, because removal shifts later positions. If the selected
     * account was removed, selectedUser calls clone with the first remaining account and
     * accountText shows its name. At least one account must remain, which
     * DeleteAccountClickListener ensures.
     */
    public void removeAccount(int position) {
        boolean selectedChanged = false;
        if (selectedUser != null && accounts.get(position) != null
                && TextUtils.equals(selectedUser.getUuid(), ((LeduUserInfo) accounts.get(position)).getUuid())) {
            selectedChanged = true;
        }

        accounts.remove(position);

        if (selectedChanged) {
            selectedUser.clone((LeduUserInfo) accounts.get(0));
            accountText.setText(selectedUser.getShowName());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the account.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(ResourceUtils.getLayoutId("md_listview_adapter"),
                    parent, false);
            holder = new ViewHolder(this);
            holder.icon = convertView.findViewById(ResourceUtils.getViewId("view_icon"));
            holder.accountName = convertView.findViewById(ResourceUtils.getViewId("view_account"));
            holder.selectIcon = convertView.findViewById(ResourceUtils.getViewId("view_image"));
            holder.accountName.setText(((LeduUserInfo) accounts.get(position)).getShowName());
            holder.selectIcon.setImageResource(avatarResIds[0]);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row still shows the previous row's name, so both branches rebind the text
            // and the delete icon.
            holder.accountName.setText(((LeduUserInfo) accounts.get(position)).getShowName());
            holder.selectIcon.setImageResource(avatarResIds[0]);
        }

        String showNameType = ((LeduUserInfo) accounts.get(position)).getShowNameType();

        // Any other type, including null, gets typeIconResIds[3].
        if ("weixin".equals(showNameType)) {
            holder.icon.setImageResource(typeIconResIds[0]);
        } else if ("qq".equals(showNameType)) {
            holder.icon.setImageResource(typeIconResIds[1]);
        } else if ("ledu".equals(showNameType)) {
            holder.icon.setImageResource(typeIconResIds[2]);
        } else {
            holder.icon.setImageResource(typeIconResIds[3]);
        }

        // New listeners on every bind keep recycled rows tied to their current position.
        holder.accountName.setOnClickListener(new SelectAccountClickListener(this, position));
        holder.selectIcon.setOnClickListener(new DeleteAccountClickListener(this, position));

        return convertView;
    }
}
