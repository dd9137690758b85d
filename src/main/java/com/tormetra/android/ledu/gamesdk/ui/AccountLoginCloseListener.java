package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * 登录界面按钮的点击事件处理器
 */
class AccountLoginCloseListener implements View.OnClickListener {
    /**
     * This is set once in the constructor; each click closes this same activity.
     */
    final LeduAccountLoginActivity activity;

    AccountLoginCloseListener(LeduAccountLoginActivity act) {
        this.activity = act;
    }

    /**
     * Closes the login screen, which is the same action as AccountLoginBackListener.
     */
    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
