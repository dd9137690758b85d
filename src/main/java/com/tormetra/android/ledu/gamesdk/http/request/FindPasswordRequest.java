/*
 * Sends the platform user name under platform_user_name and the code to the username find password
 * endpoint, and writes both keys on every call.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class FindPasswordRequest extends BaseRequest {
    public String platformUserName = "";//平台 用户名
    public String code = "";//验证码

    public FindPasswordRequest() {
        this.endpoint = "/android/username/findpwd";
    }

    @Override
    public HashMap buildParams() {
        params.put("platform_user_name", platformUserName);
        params.put("code", code);
        return params;
    }
}
