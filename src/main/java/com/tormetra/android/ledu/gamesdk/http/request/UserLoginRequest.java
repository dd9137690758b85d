/*
 * Sends ssid and uuid to the user login endpoint and always writes both. The username and mobile
 * login requests, by contrast, drop an empty uuid.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UserLoginRequest extends BaseRequest {
    public String ssid = "";
    public String uuid = "";

    public UserLoginRequest() {
        this.endpoint = "/android/user/login";
    }

    @Override
    public HashMap buildParams() {
        params.put("ssid", ssid);
        params.put("uuid", uuid);
        return params;
    }
}
