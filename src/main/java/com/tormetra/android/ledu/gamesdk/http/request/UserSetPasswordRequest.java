/*
 * Sends uuid, ssid and password to the user setpwd endpoint. All three keys are written on every
 * call, even when empty.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UserSetPasswordRequest extends BaseRequest {
    public String uuid = "";
    public String ssid = "";
    public String password = "";

    public UserSetPasswordRequest() {
        this.endpoint = "/android/user/setpwd";
    }

    @Override
    public HashMap buildParams() {
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        params.put("password", password);

        return params;
    }
}
