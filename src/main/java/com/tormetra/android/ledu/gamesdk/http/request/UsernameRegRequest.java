/*
 * Sends a user name under platform_user_name and a password to the username registration endpoint,
 * plus uuid when one is set.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UsernameRegRequest extends BaseRequest {
    public String platformUserName = "";//用户名
    public String password = "";//密码
    public String uuid = "";//uuid

    public UsernameRegRequest() {
        this.endpoint = "/android/username/reg";
    }

    @Override
    public HashMap buildParams() {
        params.put("platform_user_name", platformUserName);
        params.put("password", password);
        // A null or empty uuid is dropped, so the default values send only the name and password.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", uuid);
            }
        }
        return params;
    }
}
