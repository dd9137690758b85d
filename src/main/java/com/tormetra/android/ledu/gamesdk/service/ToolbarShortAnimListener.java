/*
 * Listens to the animation that shortens the floating icon. At the start it blocks clicks on the
 * icon and close button and sets state 7. At the end it re-enables them and swaps in the
 * md_toolbar_short drawable.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.animation.Animation;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * 浮标缩边动画的监听类. 动画结束后换上缩边的浮标图片
 */
class ToolbarShortAnimListener implements Animation.AnimationListener {
    final LeduToolbarService toolbarService;

    ToolbarShortAnimListener(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        toolbarService.floatIcon.setClickable(false);
        toolbarService.closeButton.setClickable(false);
        // Because state 7 is set at the start, a touch down during or after this animation resets
        // it to 3 in ToolbarTouchListener.
        LeduToolbarService.state = 7;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toolbarService.floatIcon.setClickable(true);
        toolbarService.closeButton.setClickable(true);
        toolbarService.floatIcon.setBackgroundResource(ResourceUtils.getDrawableId(
                LeduGameSdkApplication.getApplication(), "md_toolbar_short"));
    }
}
