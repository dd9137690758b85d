/*
 * Sends uuid and ssid to the user info endpoint. Both keys are written on every call, even when
 * empty.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UserInfoRequest extends BaseRequest {
    public String uuid = "";
    public String ssid = "";

    public UserInfoRequest() {
        this.endpoint = "/android/user/info";
    }

    @Override
    public HashMap buildParams() {
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        return params;
    }
}
