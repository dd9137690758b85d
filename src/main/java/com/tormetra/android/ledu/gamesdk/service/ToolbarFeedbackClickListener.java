/*
 * Click handler that opens the feedback screen through the LeduCommplatform instance for the
 * service's application context. It leaves the toolbar state unchanged.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;

/**
 * 点击意见反馈按钮时的点击事件响应器.
 */
class ToolbarFeedbackClickListener implements View.OnClickListener {
    final LeduToolbarService toolbarService;

    ToolbarFeedbackClickListener(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    @Override
    public void onClick(View v) {
        LeduCommplatform.getInstance(toolbarService.getApplicationContext()).openFeedback();
    }
}
