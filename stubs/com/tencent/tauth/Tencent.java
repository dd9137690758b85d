// Stand-in for the QQ SDK's Tencent (not served by any registry): QQ sign-in and share. With no
// QQ app to hand over to, each call finishes at once and answers its listener: login with the
// openid, access_token and expires_in of the user of this app id on this package, share with
// onComplete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String openid = hexId(appId + ":" + context.getPackageName());
        Map<String, Object> response = new HashMap<>();
        response.put("ret", 0);
        response.put("openid", openid);
        response.put("access_token", hexId(openid + ":" + scope + ":" + System.currentTimeMillis()));
        response.put("expires_in", "7776000");
        listener.onComplete(new JSONObject(response));
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }

    /** Calls have already answered their listener, so no result is left to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static String hexId(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }
}
