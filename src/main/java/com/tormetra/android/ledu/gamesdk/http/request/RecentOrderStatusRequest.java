/*
 * Sends order_id, uuid and ssid to the recent order status endpoint under /order rather than
 * /android. It overrides postWithContext to sign with the game_secret value from the application's
 * params map. post, get and buildUrl are inherited and still sign with game_key. Unlike the base
 * version, this postWithContext does not log the URL.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import android.content.Context;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.http.HttpClient;
import com.tormetra.android.ledu.gamesdk.http.SignedBody;
import com.tormetra.android.ledu.gamesdk.util.RequestSigner;

import java.util.HashMap;

public class RecentOrderStatusRequest extends BaseRequest {
    public String uuid = "";
    public String ssid = "";
    public String orderId = "";

    public RecentOrderStatusRequest() {
        this.endpoint = "/order/android/recentstatus";
    }

    @Override
    public HashMap buildParams() {
        params.put("order_id", orderId);
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        return params;
    }

    // signed with the game secret instead of the game key
    @Override
    public void postWithContext(Context context, HttpCallback callback) {
        HttpClient httpClient = new HttpClient();
        String url = "https://api.game.example" + this.endpoint;
        String secret = (String) LeduGameSdkApplication.getParamsMap().get("game_secret");
        // buildParams runs at this point, so orderId, uuid and ssid must be assigned before
        // postWithContext is called.
        HashMap signedMap = RequestSigner.buildSignedMap(this.buildParams(), secret);
        SignedBody body = new SignedBody(signedMap);
        httpClient.postWithContext(context, url, body, callback);
    }
}
