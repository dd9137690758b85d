/*
 * Sends ssid and password to the password check endpoint, adding uuid only when it is set.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class CheckPasswordRequest extends BaseRequest {
    public String ssid = "";
    public String password = "";//平台 用户密码
    public String uuid = "";//用户uuid

    public CheckPasswordRequest() {
        this.endpoint = "/android/user/checkpwd";
    }

    @Override
    public HashMap buildParams() {
        params.put("ssid", ssid);
        params.put("password", password);
        // A null or empty uuid leaves the key out entirely, while ssid and password are sent even
        // when empty.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", this.uuid);
            }
        }
        return params;
    }
}
