/*
 * Sends user, code and type to the user check endpoint.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UserCheckRequest extends BaseRequest {
    public String user = "";
    public String code = "";//验证码值
    /**
     * Defaults to "1", so type is sent even when the caller never sets it.
     */
    public String type = "1";

    public UserCheckRequest() {
        this.endpoint = "/android/user/check";
    }

    @Override
    public HashMap buildParams() {
        params.put("user", user);
        params.put("code", code);
        params.put("type", type);
        return params;
    }
}
