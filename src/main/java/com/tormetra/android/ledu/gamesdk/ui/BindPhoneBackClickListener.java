package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

/**
 * 绑定手机界面按钮的点击事件处理器
 */
class BindPhoneBackClickListener implements View.OnClickListener {
    /**
     * This is set once in the constructor; each click closes this same activity.
     */
    final LeduBindPhoneActivity activity;

    BindPhoneBackClickListener(LeduBindPhoneActivity act) {
        this.activity = act;
    }

    /**
     * Closes the bind phone screen, which is the same action as BindPhoneCloseClickListener.
     */
    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }

}
