package com.tormetra.android.ledu.gamesdk.service;

import java.util.TimerTask;

/**
 * 浮标显示和隐藏判断所需要的定时器任务.
 */
class ToolbarVisibilityTask extends TimerTask {
    final LeduToolbarService toolbarService;

    ToolbarVisibilityTask(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    /**
     * Runs on a timer thread, so adding and removing the view are posted to uiHandler. The toolbar
     * is shown only while isAppInBackground returns false.
     */
    @Override
    public void run() {
        if (!toolbarService.isAppInBackground()) {
            // 工具栏没有显示出来就将它显示出来 (a toolbar hidden by hideToolbar stays in the window)
            if (toolbarService.toolbarView.getParent() == null) {
                toolbarService.uiHandler.post(new ToolbarAddViewRunnable(this));
            }
        } else {
            // 工具栏还显示着就将它移除掉
            if (toolbarService.toolbarView.isShown()) {
                toolbarService.uiHandler.post(new ToolbarRemoveViewRunnable(this));
            }
        }
    }
}
