/*
 * Click handler that expands the toolbar panel by calling showPanel. Unlike the hide handler, it
 * sets no state itself.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.View;

/**
 * 展开面板的点击事件监听器
 */
class ToolbarShowPanelClickListener implements View.OnClickListener {
    final LeduToolbarService toolbarService;

    ToolbarShowPanelClickListener(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    @Override
    public void onClick(View v) {
        toolbarService.showPanel();
    }
}
