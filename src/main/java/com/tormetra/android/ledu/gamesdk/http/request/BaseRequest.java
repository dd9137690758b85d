/*
 * Holds an endpoint path and a parameter map and turns them into signed HTTP calls against one
 * fixed host. Subclasses set endpoint in their constructor and override buildParams to fill the
 * map. buildUrl, post, postWithContext and get each call buildParams and sign the result with the
 * game_key value from the application's shared params map. The signed result is then either
 * appended as a query string or wrapped in a SignedBody for HttpClient.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import android.content.Context;
import android.util.Log;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.http.HttpClient;
import com.tormetra.android.ledu.gamesdk.http.SignedBody;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.RequestSigner;

import java.util.HashMap;

public class BaseRequest {
    /**
     * Appended directly after the host, so it must start with a slash, e.g. "/android/user/info".
     */
    public String endpoint = "";
    /**
     * Every buildParams call on an instance writes into this same map. A put replaces the earlier
     * value for its key, and a key written once stays until it is replaced.
     */
    protected HashMap params = new HashMap();

    public HashMap buildParams() {
        return params;
    }

    public String buildUrl() {
        // The trailing "?" lets the signed query string be appended as is.
        String url = "https://api.game.example" + this.endpoint + "?";
        String secret = (String) LeduGameSdkApplication.getParamsMap().get("game_key");
        // The query is built from the current field values, so fields must be assigned before this
        // call.
        String param = RequestSigner.buildSignedParams(this.buildParams(), secret);
        return url+param;
    }

    public void post(HttpCallback callback) {
        HttpClient httpClient = new HttpClient();
        String url = "https://api.game.example" + this.endpoint;
        // Signed with the game key; only the order requests' postWithContext uses the game secret.
        String secret = (String) LeduGameSdkApplication.getParamsMap().get("game_key");
        HashMap hashmap = RequestSigner.buildSignedMap(this.buildParams(), secret);
        SignedBody signedBody = new SignedBody(hashmap);
        httpClient.post(url, signedBody, callback);
    }

    public void postWithContext(Context context, HttpCallback callback) {
        HttpClient httpClient = new HttpClient();
        String url = "https://api.game.example" + this.endpoint;
        String secret = (String) LeduGameSdkApplication.getParamsMap().get("game_key");
        HashMap signedMap = RequestSigner.buildSignedMap(this.buildParams(), secret);
        SignedBody body = new SignedBody(signedMap);
        // only the address is logged, the parameters may hold passwords and tokens
        Log.i("pay_url", url);
        httpClient.postWithContext(context, url, body, callback);
    }

    public void get(HttpCallback callback) {
        HttpClient httpClient = new HttpClient();
        String url = "https://api.game.example" + this.endpoint + "?";
        String secret = (String) LeduGameSdkApplication.getParamsMap().get("game_key");
        String param = RequestSigner.buildSignedParams(this.buildParams(), secret);
        String fullUrl = url + param;
        // only the address is logged, the parameters may hold passwords and tokens
        Logger.debug("url", url);
        httpClient.get(fullUrl, callback);
    }
}
