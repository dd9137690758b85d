/*
 * Applies the init config from the server and, once it is applied, calls switchAccount on the
 * platform. The answer's data must hold both game_cfg and game_other_cfg. game_cfg may overwrite
 * the pay_bind_mobile and one_key_reg settings. game_other_cfg supplies the open flags and the ids
 * and keys, and each of those is passed through decodeParam before it is stored. When ad_stat_open
 * is "1", TrackingIO is also started with the decoded ad_stat_app_key.
 */
package com.tormetra.android.ledu.gamesdk;

import android.util.Log;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.reyun.sdk.TrackingIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same config parsing as InitSettingsCallback, but switchAccount is then called.
 */
class InitReyunCallback extends HttpCallback {
    final LeduCommplatform platform;

    InitReyunCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        JSONObject result = null;
        try {
            result = new JSONObject(responseObject);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable text is handled as a failure: a toast appears and switchAccount is not
            // reached.
            onFailure(e);
            return;
        }

        JSONObject data;
        JSONObject game_other_cfg;
        JSONObject game_cfg;
        if (result != null) {
            int code = result.optInt("code");
            // A non-200 code, or a missing data, game_cfg or game_other_cfg, returns before
            // switchAccount.
            if (code != 200) {
                Toast.makeText(this.platform.context, 
                        result.optString("msg"), Toast.LENGTH_SHORT).show();
                return;
            } else {
                data = result.optJSONObject("data");
                if (data != null) {
                    game_other_cfg = data.optJSONObject("game_other_cfg");
                    game_cfg = data.optJSONObject("game_cfg");
                    if (game_cfg != null && game_other_cfg != null) {
                        String key;
                        // optString returns "" for a missing key, so only a non-empty value
                        // replaces the platform's earlier setting; an absent key keeps it.
                        if ((game_cfg.optString("pay_bind_mobile") != null) && 
                                (game_cfg.optString("pay_bind_mobile").length() > 0)) {
                            key = game_cfg.optString("pay_bind_mobile");
                            this.platform.payBindPhoneState = key;
                        }

                        if ((game_cfg.optString("one_key_reg") != null) && 
                                (game_cfg.optString("one_key_reg").length() > 0)) {
                            key = game_cfg.optString("one_key_reg");
                            this.platform.oneKeyRegister = key;
                        }

                        // only the key names; the values hold app keys
                        Log.i("LEDUSDK", String.valueOf(game_other_cfg.names()));
                        String reyun_open = game_other_cfg.optString("ad_stat_open");
                        String qq_open = game_other_cfg.optString("qq_open");
                        String wx_open = game_other_cfg.optString("weixin_open");
                        String appId;
                        String appKey;
                        String appSecret;
                        // The qq_app values are read only when qq_open is "1"; otherwise this call
                        // leaves the platform's QQ id and key unchanged.
                        if ("1".equals(qq_open)) {
                            appId = game_other_cfg.optString("qq_app");
                            appKey = this.platform.decodeParam(appId);
                            this.platform.setQQAppId(appKey);
                            appSecret = game_other_cfg.optString("qq_app_key");
                            appKey = this.platform.decodeParam(appSecret);
                            this.platform.setQQAppKey(appKey);
                        }
                        // The weixin values are read whatever weixin_open says, and since
                        // optString never returns null, decodeParam receives "" when a key is
                        // missing and its result is still stored.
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

                        // The open flags are stored after the ids and keys, as the raw strings
                        // from the config, whether or not they equal "1".
                        this.platform.setQQOpenState(qq_open);
                        this.platform.setReyunOpenState(reyun_open);
                        this.platform.setWeixinOpenState(wx_open);

                        // decodeParam runs on ad_stat_app_key only when ad_stat_open is "1", and
                        // the channel id passed is always the empty string.
                        if ("1".equals(reyun_open)) {
                            String reyun_app_key = game_other_cfg.optString("ad_stat_app_key");
                            String decode = this.platform.decodeParam(reyun_app_key);
                            TrackingIO.initWithKeyAndChannelId(this.platform.context, decode, "");
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
        // switchAccount runs after every setter above, so it sees the new open states, ids and
        // keys.
        this.platform.switchAccount();
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure only shows a toast; switchAccount is not called.
        Toast.makeText(this.platform.context, "初始化失败" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
