/*
 * Sends the platform user name under platform_user_name and its password to the username login
 * endpoint, plus uuid when one is set.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UsernameLoginRequest extends BaseRequest {
    public String platformUserName = "";//平台用户名
    public String password = "";//平台用户名登录密码
    public String uuid = "";

    public UsernameLoginRequest() {
        this.endpoint = "/android/username/login";
    }

    @Override
    public HashMap buildParams() {
        params.put("platform_user_name", platformUserName);
        params.put("password", password);
        // uuid goes out only when it is non-null and non-empty, so with the defaults only the name
        // and password are sent.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", this.uuid);
            }
        }

        return params;
    }
}
