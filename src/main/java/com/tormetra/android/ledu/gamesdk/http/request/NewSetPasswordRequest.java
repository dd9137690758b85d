/*
 * Sends uuid, ssid, the token under pwd_token and the new password under new_password to the
 * newsetpwd endpoint. All four keys go out on every call.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class NewSetPasswordRequest extends BaseRequest {
    public String uuid = "";
    public String ssid = "";
    public String pwdToken = "";//验证密码后的token
    public String newPassword = "";//新密码

    public NewSetPasswordRequest() {
        this.endpoint = "/android/username/newsetpwd";
    }

    @Override
    public HashMap buildParams() {
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        params.put("pwd_token", pwdToken);
        params.put("new_password", newPassword);
        return params;
    }
}
