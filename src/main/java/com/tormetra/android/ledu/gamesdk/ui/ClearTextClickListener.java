/*
 * Click handler that empties the account field of LeduAccountLoginActivity by setting its text to
 * an empty string.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * 清空按钮的点击事件处理器. 其可以清空帐号编辑框的内容
 */
class ClearTextClickListener implements View.OnClickListener {
    final LeduAccountLoginActivity activity;

    ClearTextClickListener(LeduAccountLoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.accountEdit.setText("");
    }
}
