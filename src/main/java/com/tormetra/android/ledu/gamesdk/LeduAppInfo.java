/*
 * Mutable holder of per-game display and feature switches, read through getters and written
 * through setters without validation.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

public class LeduAppInfo
{
    /**
     * Defaults to portrait; setScreenOrientation stores any int without checking it against the
     * LeduConstants screen values.
     */
    private int screenOrientation = LeduConstants.SCREEN_PORTRAIT;

    /**
     * Toolbar, tourist mode and the WX installed flag all start true, so an instance that is never
     * configured enables them.
     */
    private boolean needToolbar = true;

    private boolean needTourist = true;

    private boolean wxAppInstalled = true;

    /**
     * Has no initializer, so it starts false, as needReyun does explicitly.
     */
    private boolean ignoreUpdate;

    private boolean needReyun = false;

    public int getScreenOrientation() {
        return this.screenOrientation;
    }

    public boolean isIgnoreUpdate()
    {
        return this.ignoreUpdate;
    }

    public boolean isNeedReyun()
    {
        return this.needReyun;
    }

    public boolean isNeedToolbar()
    {
        return this.needToolbar;
    }

    public boolean isNeedTourist()
    {
        return this.needTourist;
    }

    public boolean isWXAppInstalled() {
        return this.wxAppInstalled;
    }

    public void setIgnoreUpdate(boolean ignoreUpdate)
    {
        this.ignoreUpdate = ignoreUpdate;
    }

    public void setNeedReyun(boolean needReyun)
    {
        this.needReyun = needReyun;
    }

    public void setNeedToolbar(boolean needToolbar)
    {
        this.needToolbar = needToolbar;
    }

    public void setNeedTourist(boolean needTourist)
    {
        this.needTourist = needTourist;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setWXAppInstalled(boolean wxAppState) {
        this.wxAppInstalled = wxAppState;
    }
}
