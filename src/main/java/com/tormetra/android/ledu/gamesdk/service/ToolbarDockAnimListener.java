/*
 * Ends the docking animation of the floating toolbar. Clicks on the icon and close button are
 * blocked while it runs. At its end the window moves to x 0 at the stored height, the panel
 * collapses to the icon, state becomes 3 and the icon timer starts.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.View;
import android.view.animation.Animation;

/**
 * 浮标动画监听器. 动画结束后将浮标设定到所需的位置上并收起面板
 */
class ToolbarDockAnimListener implements Animation.AnimationListener {
    final LeduToolbarService toolbarService;

    ToolbarDockAnimListener(LeduToolbarService leduToolbarService) {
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
        toolbarService.layoutParams.x = 0;
        // location[1] is a screen y, and the window y excludes the status bar. Example:
        // location[1] 300 with a 50 pixel status bar gives y 250.
        toolbarService.layoutParams.y = toolbarService.location[1] - toolbarService.getStatusBarHeight();
        // State 3 marks a docked icon, which ToolbarTouchListener checks on release.
        LeduToolbarService.state = 3;
        toolbarService.windowManager.updateViewLayout(toolbarService.toolbarView, toolbarService.layoutParams);
        toolbarService.panelView.setVisibility(View.GONE);
        toolbarService.floatIcon.setVisibility(View.VISIBLE);
        toolbarService.closeButton.setVisibility(View.GONE);
        LeduToolbarService.startIconTimer();
    }
}
