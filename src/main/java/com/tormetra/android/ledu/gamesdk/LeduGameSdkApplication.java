/*
 * Application subclass that exposes itself through a static reference set in onCreate. It keeps a
 * shared static parameter map and window layout params, and starts a background thread running
 * GameParamsLoader on creation. The game id, key, secret and uCode fields are package-visible and
 * written through setters.
 */
package com.tormetra.android.ledu.gamesdk;

import android.app.Application;
import android.view.WindowManager;

import java.util.HashMap;

public class LeduGameSdkApplication extends Application
{
    /**
     * Public and raw-typed. PayNoBindWebLauncher reads game_secret from it and casts the value to
     * String, so that cast fails if another type is stored there.
     */
    public static HashMap paramsMap = new HashMap();
    private static WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    private static LeduGameSdkApplication application;
    String gameId;
    String gameKey;
    String gameSecret;
    String uCode;

    private void startBackgroundThread() {
        new Thread(new GameParamsLoader(this)).start();
    }

    public static LeduGameSdkApplication getApplication()
    {
        return application;
    }

    public static HashMap getParamsMap()
    {
        return paramsMap;
    }

    public static WindowManager.LayoutParams getWindowParams()
    {
        return windowParams;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned before the loader thread starts, so getApplication returns this instance by the
        // time that thread runs; before onCreate it returns null.
        application = this;
        startBackgroundThread();
    }

    public void setGameID(String gameId)
    {
        this.gameId = gameId;
    }

    public void setGameKey(String gameKey)
    {
        this.gameKey = gameKey;
    }

    public void setGameSecret(String gameSecret)
    {
        this.gameSecret = gameSecret;
    }

    public void setUCode(String uCode)
    {
        this.uCode = uCode;
    }
}
