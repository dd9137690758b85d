/*
 * Fills the static LeduGameSdkApplication.paramsMap with game_id, ucode, game_secret and game_key
 * when run. It reads the comment of the installed package file, Base64-decodes it, passes the text
 * through MetaUtils.xorString and parses the result as JSON. When nothing is read, the four values
 * come from the application's own fields instead. Readers of paramsMap need run to have finished
 * before the keys are there.
 */
package com.tormetra.android.ledu.gamesdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化游戏参数
 */
class GameParamsLoader implements Runnable {
    final LeduGameSdkApplication application;

    GameParamsLoader(LeduGameSdkApplication app) {
        this.application = app;
    }

    @Override
    public void run() {
        // Stays empty if the package lookup fails, which sends execution to the fallback branch
        // below.
        String encodedParams = "";

        try {
            PackageManager packageManager = this.application.getPackageManager();
            ApplicationInfo appInfo = packageManager
                    .getApplicationInfo(this.application.getPackageName(), 0);
            encodedParams = MetaUtils.readZipComment(new File(appInfo.sourceDir));

        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("temp","参数解析异常，导致不能发送激活NameNotFoundException");
        }

        // TextUtils.isEmpty treats null and an empty string alike, so both fall back to the
        // application fields.
        if (TextUtils.isEmpty(encodedParams)) {
            Logger.debug("temp","参数尾巴为空" + this.application.uCode);
            LeduGameSdkApplication.paramsMap.put("game_id", this.application.gameId);
            LeduGameSdkApplication.paramsMap.put("ucode", this.application.uCode);
            LeduGameSdkApplication.paramsMap.put("game_secret", this.application.gameSecret);
            LeduGameSdkApplication.paramsMap.put("game_key", this.application.gameKey);
            return;
        }

        byte[] src = Base64.decode(encodedParams, Base64.DEFAULT);
        // Turns the bytes into text with the platform default charset before the XOR step.
        String content = new String(src);
        String decodeParams = MetaUtils.xorString(content);

        try {
            JSONObject json = new JSONObject(decodeParams);
            // getString throws JSONException for a missing key, so the keys after a missing one
            // are skipped while earlier puts remain, and the application fields are not used in
            // that case.
            String gameId = json.getString("game_id");
            if (gameId != null) {
                LeduGameSdkApplication.paramsMap.put("game_id", gameId);
            }

            String gameSecret = json.getString("game_secret");
            if (gameSecret != null) {
                LeduGameSdkApplication.paramsMap.put("game_secret", gameSecret);
            }

            String uCode = json.getString("ucode");
            if (uCode != null) {
                LeduGameSdkApplication.paramsMap.put("ucode", uCode);
            }

            String gameKey = json.getString("game_key");
            if (gameKey != null) {
                LeduGameSdkApplication.paramsMap.put("game_key", gameKey);
            }
        } catch (JSONException e) {
            Logger.debug("temp","参数解析异常，导致不能发送激活JSONException");
        }
    }
}
