/*
 * Configures the Ledu platform when the process starts and forwards Application lifecycle events
 * to U8SDK. onCreate tells U8SDK the app was created, then reads LEDU_* settings from its
 * SDKParams. It fills in the game identity and a LeduAppInfo, and initializes the platform last.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.tormetra.android.ledu.gamesdk.LeduAppInfo;
import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

public class U8Application extends LeduGameSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before getSDKParams, which is read on the next line.
        U8SDK.getInstance().onAppCreate(this);
        SDKParams params = U8SDK.getInstance().getSDKParams();
        LeduAppInfo appInfo = new LeduAppInfo();
        appInfo.setScreenOrientation(params.getInt("LEDU_SCREENORIENTATION"));
        appInfo.setNeedToolbar(params.getBoolean("LEDU_NEED_TOOLBAR"));
        appInfo.setNeedTourist(params.getBoolean("LEDU_NEED_TOURIST"));
        appInfo.setNeedReyun(params.getBoolean("LEDU_NEED_REYUN"));
        setGameID(params.getString("LEDU_GAME_ID"));
        setGameKey(params.getString("LEDU_GAME_KEY"));
        setGameSecret(params.getString("LEDU_GAME_SECRET"));
        setUCode(params.getString("LEDU_UCODE"));
        // parseCommentParams takes its values in the order game id, ucode, secret, key, which
        // differs from the setter order above; keep that argument order when editing.
        LeduCommplatform.getInstance(this).parseCommentParams(params.getString("LEDU_GAME_ID"),params.getString("LEDU_UCODE"),params.getString("LEDU_GAME_SECRET"),params.getString("LEDU_GAME_KEY"));
        LeduCommplatform.getInstance(this).initTTAppLog(params.getString("LEDU_TT_APP_NAME"),params.getString("LEDU_TT_CHANNEL_ID"),params.getInt("LEDU_TT_APP_ID"));
        // initSdk receives appInfo only after every flag and identity value above has been set.
        LeduCommplatform.getInstance(this).initSdk(appInfo);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Forwards to U8SDK only after super has attached the base context.
        U8SDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        U8SDK.getInstance().onAppConfigurationChanged(this, config);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        U8SDK.getInstance().onTerminate();
    }
}
