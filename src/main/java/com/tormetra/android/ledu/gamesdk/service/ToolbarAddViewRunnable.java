/*
 * Re-attaches the floating toolbar view to the window. ToolbarVisibilityTask posts it to
 * uiHandler, and it reaches the service's window manager, view and layout parameters through that
 * task.
 */
package com.tormetra.android.ledu.gamesdk.service;

/**
 * 用于显示浮标的运行线程.
 */
class ToolbarAddViewRunnable implements Runnable {
    final ToolbarVisibilityTask visibilityTask;

    ToolbarAddViewRunnable(ToolbarVisibilityTask toolbarVisibilityTask) {
        this.visibilityTask = toolbarVisibilityTask;
    }

    @Override
    public void run() {
        // A view that is still shown is removed first, so addView never gets a view that already
        // has a window.
        if (visibilityTask.toolbarService.toolbarView.isShown()) {
            visibilityTask.toolbarService.windowManager.removeView(visibilityTask.toolbarService.toolbarView);
        }

        visibilityTask.toolbarService.windowManager.addView(visibilityTask.toolbarService.toolbarView,

                visibilityTask.toolbarService.layoutParams);
    }

}
