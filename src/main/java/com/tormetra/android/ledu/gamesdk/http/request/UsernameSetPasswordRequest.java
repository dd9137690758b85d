/*
 * Sends the platform account name, pwd_token and the new password under new_password to the
 * username setpwd endpoint. All three keys are written on every call, even when empty.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UsernameSetPasswordRequest extends BaseRequest {
    public String platformUserName = "";//平台账号
    public String pwdToken = "";//验证密码后的token
    public String newPassword = "";//新密码

    public UsernameSetPasswordRequest() {
        this.endpoint = "/android/username/setpwd";
    }

    @Override
    public HashMap buildParams() {
        params.put("platform_user_name", platformUserName);
        params.put("pwd_token", pwdToken);
        params.put("new_password", newPassword);
        return params;
    }
}
