/*
 * Timer task that, on each run, sends an empty DIM_TOOLBAR message to the toolbar service's shared
 * static handler.
 */
package com.tormetra.android.ledu.gamesdk.service;

import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

import java.util.TimerTask;

/**
 * 向工具栏的 handler 发送消息 8 的定时任务
 */
class ToolbarMessageEightTask extends TimerTask {
    @Override
    public void run() {
        LeduToolbarService.handler.sendEmptyMessage(LeduConstants.DIM_TOOLBAR);
    }
}
