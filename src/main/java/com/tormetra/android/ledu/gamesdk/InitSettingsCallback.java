/*
 * Applies the init config from the server to the platform. game_cfg can overwrite the
 * pay_bind_mobile and one_key_reg settings. game_other_cfg supplies the open flags and the ids and
 * keys, and each of those is passed through decodeParam before it is stored. A non-200 code only
 * shows the server's msg, and when ad_stat_open is "1" TrackingIO is started with the decoded
 * ad_stat_app_key.
 */
package com.tormetra.android.ledu.gamesdk;

import android.util.Log;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.reyun.sdk.TrackingIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the init config. Unlike InitReyunCallback, it never calls switchAccount.
 */
class InitSettingsCallback extends HttpCallback {
    final LeduCommplatform platform;

    InitSettingsCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        JSONObject result = null;
        try {
            result = new JSONObject(responseObject);
        } catch (JSONException e) {
            // Unlike InitReyunCallback, a parse error shows no toast and calls no failure hook;
            // result stays null and nothing is applied.
            e.printStackTrace();
        }

        JSONObject data;
        String key;
        String appId;
        String appKey;
        String appSecret;
        if (result != null) {
            int code = result.optInt("code");
            if (code != 200) {
                Toast.makeText(this.platform.context, 
                        result.optString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                data = result.optJSONObject("data");
                JSONObject game_other_cfg;
                JSONObject game_cfg;
                // The assignments inside the condition short-circuit: game_cfg is read only when
                // data and game_other_cfg are present, and if any of the three is missing the
                // config is skipped without a message.
                if (data != null && 
                        (game_other_cfg = data.optJSONObject("game_other_cfg")) != null && 
                        (game_cfg = data.optJSONObject("game_cfg")) != null) {
                    String reyun_open;
                    String qq_open;
                    String wx_open;
                    // optString returns "" for a missing key, so an absent or empty
                    // pay_bind_mobile keeps the platform's current value.
                    if ((game_cfg.optString("pay_bind_mobile") != null) && 
                            (game_cfg.optString("pay_bind_mobile").length() > 0)) {
                        key = game_cfg.optString("pay_bind_mobile");
                        this.platform.payBindPhoneState = key;
                    }

                    // The same rule keeps one_key_reg unchanged when it is absent or empty.
                    if ((game_cfg.optString("one_key_reg") != null) && 
                            (game_cfg.optString("one_key_reg").length() > 0)) {
                        appKey = game_cfg.optString("one_key_reg");
                        this.platform.oneKeyRegister = appKey;
                    }

                    // only the key names; the values hold app keys
                    Log.i("LEDUSDK", String.valueOf(game_other_cfg.names()));
                    // Only the exact string "1" enables the qq_app and ad_stat branches below; a
                    // JSON number 1 also reads as "1" through optString.
                    reyun_open = game_other_cfg.optString("ad_stat_open");
                    qq_open = game_other_cfg.optString("qq_open");
                    wx_open = game_other_cfg.optString("weixin_open");
                    // QQ ids are set only when qq_open is "1"; each value goes through decodeParam
                    // first.
                    if ("1".equals(qq_open)) {
                        appId = game_other_cfg.optString("qq_app");
                        appKey = this.platform.decodeParam(appId);
                        this.platform.setQQAppId(appKey);
                        appSecret = game_other_cfg.optString("qq_app_key");
                        appKey = this.platform.decodeParam(appSecret);
                        this.platform.setQQAppKey(appKey);
                    }
                    // The weixin values are read whatever weixin_open says; a missing key gives ""
                    // to decodeParam, and its result is still stored.
                    appId = game_other_cfg.optString("weixin_app");
                    if (appId != null) {
                        appKey = this.platform.decodeParam(appId);
                        this.platform.setWeixinAppId(appKey);
                    }
                    appKey = game_other_cfg.optString("weixin_app_key");
                    if (appKey != null) {
                        appSecret = this.platform.decodeParam(appKey);
                        this.platform.setWeixinAppKey(appSecret);
                    }

                    // The flags are stored as the raw config strings, after the ids and keys.
                    this.platform.setQQOpenState(qq_open);
                    this.platform.setReyunOpenState(reyun_open);
                    this.platform.setWeixinOpenState(wx_open);

                    if ("1".equals(reyun_open)) {
                        String reyun_app_key = game_other_cfg.optString("ad_stat_app_key");
                        String decode = this.platform.decodeParam(reyun_app_key);
                        TrackingIO.initWithKeyAndChannelId(this.platform.context, decode, "");
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        Toast.makeText(this.platform.context, "初始化失败" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
