/*
 * Listens to the panel-opening animation and blocks clicks while it runs. At its end clicks
 * return, state becomes 1, the close button's screen position is stored and the panel timer
 * starts.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.animation.Animation;

/**
 * 动画监听器. 动画结束后做好状态标记并记录位置
 */
class ToolbarShowPanelAnimListener implements Animation.AnimationListener {
    final LeduToolbarService toolbarService;

    ToolbarShowPanelAnimListener(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        toolbarService.floatIcon.setClickable(false);
        toolbarService.closeButton.setClickable(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toolbarService.floatIcon.setClickable(true);
        toolbarService.closeButton.setClickable(true);
        LeduToolbarService.state = 1;
        // ToolbarDockAnimListener later reads location[1] to place the docked window at this
        // height.
        toolbarService.closeButton.getLocationOnScreen(toolbarService.location);
        LeduToolbarService.startPanelTimer();
    }
}
