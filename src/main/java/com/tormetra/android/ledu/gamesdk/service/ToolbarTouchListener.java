/*
 * Handles touches on the floating icon. Down records where inside the view and where on screen the
 * touch began, and normalises the shared state: 2 becomes 1, and 4, 6 and 7 become 3. Move
 * repositions the window live. Up compares the release with the down point to tell a drag from a
 * tap. A drag places the window and then restarts a timer or slides the icon out. All coordinates
 * are written to fields of the service, where updateToolbarPosition can read them.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.view.MotionEvent;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

/**
 * 响应触碰到浮标事件的触摸事件响应器.
 */
class ToolbarTouchListener implements View.OnTouchListener {
    final LeduToolbarService toolbarService;

    ToolbarTouchListener(LeduToolbarService leduToolbarService) {
        this.toolbarService = leduToolbarService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are stored before the switch on every event, so the up branch can
        // place the window from rawY.
        toolbarService.rawX = event.getRawX();
        toolbarService.rawY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                toolbarService.floatIcon.setBackgroundResource(ResourceUtils.getDrawableId(
                        LeduGameSdkApplication.getApplication(), "md_toolbar_display"));
                // getX and getY are relative to the touched view. Subtracting touchOffsetY from a
                // later raw y keeps the finger over the same spot on the icon.
                toolbarService.touchOffsetX = event.getX();
                toolbarService.touchOffsetY = event.getY();
                // The screen coordinates of the down point are kept in downRawX and downRawY for
                // comparison on release.
                toolbarService.downRawX = event.getRawX();
                toolbarService.downRawY = event.getRawY();

                if (LeduToolbarService.state == 2) {
                    LeduToolbarService.state = 1;
                }
                // A tucked or tucking icon counts as docked again (3), so the release below treats
                // the gesture as a move of a docked icon.
                if (LeduToolbarService.state == 4
                        || LeduToolbarService.state == 6
                        || LeduToolbarService.state == 7) {
                    LeduToolbarService.state = 3;
                }
                break;
            case MotionEvent.ACTION_UP:
                toolbarService.floatIcon.setBackgroundResource(ResourceUtils.getDrawableId(
                        LeduGameSdkApplication.getApplication(), "md_toolbar_display"));
                // Release coordinates go into upRawX and upRawY. A horizontal or a vertical
                // difference above 10 pixels counts as a drag.
                toolbarService.upRawX = event.getRawX();
                toolbarService.upRawY = event.getRawY();

                // 有移动时按拖动处理
                if (Math.abs(toolbarService.upRawX - toolbarService.downRawX) > 10
                        || Math.abs(toolbarService.upRawY - toolbarService.downRawY) > 10) {

                    // Example: down at (100, 400) and up at (105, 430) gives a dy of 30, which is
                    // above 10, so this is a drag. Landscape subtracts the status bar height and
                    // portrait does not. With rawY 500, touchOffsetY 20 and a 50 pixel bar, y is
                    // 430 in landscape and 480 in portrait.
                    if (toolbarService.isLandscape) {
                        // x is reset to 0, so a drag only changes the vertical position.
                        toolbarService.layoutParams.x = 0;
                        toolbarService.layoutParams.y = (int) (toolbarService.rawY
                                - toolbarService.touchOffsetY)
                                - toolbarService.getStatusBarHeight();
                        toolbarService.windowManager.updateViewLayout(toolbarService.toolbarView,
                                toolbarService.layoutParams);
                        // When the panel is open, the panel timer restarts after the move.
                        if (LeduToolbarService.state == 1) {
                            LeduToolbarService.state = 1;
                            LeduToolbarService.startPanelTimer();
                        } else if (LeduToolbarService.state == 3) {
                            // For a docked icon, a horizontal move under 10 sets state 6 and
                            // slides the icon out; any leftward move counts, since the difference
                            // is then negative. Example: down x 100, up x 150 gives 50, so only
                            // the icon timer restarts.
                            if (toolbarService.upRawX - toolbarService.downRawX < 10) {
                                LeduToolbarService.state = 6;
                                toolbarService.slideOutFloatIcon();
                            } else {
                                LeduToolbarService.startIconTimer();
                            }
                        }
                    } else {
                        toolbarService.layoutParams.x = 0;
                        toolbarService.layoutParams.y = (int) (toolbarService.rawY
                                - toolbarService.touchOffsetY);
                        toolbarService.windowManager.updateViewLayout(toolbarService.toolbarView,
                                toolbarService.layoutParams);
                        if (LeduToolbarService.state == 1) {
                            LeduToolbarService.state = 1;
                            LeduToolbarService.startPanelTimer();
                        } else if (LeduToolbarService.state == 3) {
                            if (toolbarService.upRawX - toolbarService.downRawX < 10) {
                                LeduToolbarService.state = 6;
                                toolbarService.slideOutFloatIcon();
                            } else {
                                LeduToolbarService.startIconTimer();
                            }
                        }
                    }
                    // Returning true consumes a drag release, so the view produces no click for
                    // it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                toolbarService.updateToolbarPosition();
                if (LeduToolbarService.state == 1) {
                    // While the panel is open, the close button's screen position follows the
                    // drag. The dock animation then lands at the new height.
                    toolbarService.closeButton.getLocationOnScreen(toolbarService.location);
                }
                break;
        }
        // Down, move and short taps return false. The view's own touch handling, including its
        // click listeners, still runs.
        return false;
    }
}
