/*
 * Sends uuid, ssid and the old and new passwords to the change password endpoint. All four keys
 * are written on every buildParams call, with the passwords under old_password and new_password.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class ChangePasswordRequest extends BaseRequest {
    public String uuid = "";
    public String ssid = "";
    public String oldPassword = "";
    public String newPassword = "";

    public ChangePasswordRequest() {
        this.endpoint = "/android/user/changepwd";
    }

    @Override
    public HashMap buildParams() {
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);

        return params;
    }
}
