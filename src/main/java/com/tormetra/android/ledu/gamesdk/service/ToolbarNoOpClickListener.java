/*
 * Click listener whose onClick is empty, so a tap on the view it is set on triggers no action.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.View;

/**
 * 无操作的点击事件响应器.
 */
class ToolbarNoOpClickListener implements View.OnClickListener {
    final LeduToolbarService toolbarService;

    ToolbarNoOpClickListener(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    @Override
    public void onClick(View v) {
    }
}
