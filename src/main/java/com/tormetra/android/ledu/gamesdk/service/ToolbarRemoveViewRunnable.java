/*
 * Detaches the floating toolbar view from the window manager. ToolbarVisibilityTask posts it to
 * uiHandler while the app is in the background.
 */
package com.tormetra.android.ledu.gamesdk.service;

/**
 * 用于移除浮标的运行线程.
 */
class ToolbarRemoveViewRunnable implements Runnable {
    final ToolbarVisibilityTask visibilityTask;

    ToolbarRemoveViewRunnable(ToolbarVisibilityTask toolbarVisibilityTask) {
        this.visibilityTask = toolbarVisibilityTask;
    }

    @Override
    public void run() {
        visibilityTask.toolbarService.windowManager.removeView(visibilityTask.toolbarService.toolbarView);
    }
}
