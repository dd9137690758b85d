/*
 * Timer task that, on each run, sends an empty CLOSE_TOOLBAR message to the toolbar service's
 * shared static handler.
 */
package com.tormetra.android.ledu.gamesdk.service;

import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

import java.util.TimerTask;

/**
 * 向工具栏的 handler 发送消息 2 的定时任务
 */
class ToolbarMessageTwoTask extends TimerTask {
    @Override
    public void run() {
        LeduToolbarService.handler.sendEmptyMessage(LeduConstants.CLOSE_TOOLBAR);
    }
}
