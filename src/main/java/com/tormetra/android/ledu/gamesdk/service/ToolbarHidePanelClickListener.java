/*
 * Click handler that collapses the toolbar panel.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.View;

/**
 * 关闭面板的点击事件监听器
 */
class ToolbarHidePanelClickListener implements View.OnClickListener {
    final LeduToolbarService toolbarService;

    ToolbarHidePanelClickListener(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    @Override
    public void onClick(View v) {
        // State 2 is set before hidePanel, and the next touch down in ToolbarTouchListener turns
        // it back into 1.
        LeduToolbarService.state = 2;
        toolbarService.hidePanel();
    }
}
