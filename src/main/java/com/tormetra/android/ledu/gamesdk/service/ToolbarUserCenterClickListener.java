/*
 * Click handler that collapses the panel and finishes every activity held by ActivityStack. Only
 * after that does it open the user center through LeduCommplatform.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;

/**
 * 点击用户中心按钮时的点击事件响应器.响应后关闭面板并打开用户中心
 */
class ToolbarUserCenterClickListener implements View.OnClickListener {
    final LeduToolbarService toolbarService;

    ToolbarUserCenterClickListener(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    @Override
    public void onClick(View v) {
        toolbarService.hidePanel();
        ActivityStack.getInstance().finishAllActivities();
        LeduCommplatform.getInstance(toolbarService.getApplicationContext()).openUserCenter();
    }
}
