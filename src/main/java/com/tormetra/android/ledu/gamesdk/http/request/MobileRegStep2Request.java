/*
 * Sends mobile, password and token to the newreg_step2 endpoint, plus uuid when one is set.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class MobileRegStep2Request extends BaseRequest {
    public String mobile = "";//手机号
    public String password = "";//密码
    public String uuid = "";//uuid
    public String token = "";


    public MobileRegStep2Request() {
        this.endpoint = "/android/mobile/newreg_step2";
    }

    @Override
    public HashMap buildParams() {
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("token", token);
        // Only a non-null, non-empty uuid is added, while token and password are written even when
        // empty.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", uuid);
            }
        }
        return params;
    }
}
