/*
 * Sends old and new mobile numbers, an SMS code for each, uuid and ssid to the mobile change
 * endpoint. buildParams maps the fields to keys such as old_mobile and new_code and always writes
 * all six, even when empty.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class ChangeMobileRequest extends BaseRequest {
    public String oldMobile = "";//旧手机号
    public String newMobile = "";//新手机号
    public String oldCode = "";//旧短信校验码
    public String newCode = "";//新短信校验码
    public String uuid = "";
    public String ssid = "";

    public ChangeMobileRequest() {
        this.endpoint = "/android/mobile/change";
    }

    @Override
    public HashMap buildParams() {
        params.put("old_mobile", oldMobile);
        params.put("new_mobile", newMobile);
        params.put("old_code", oldCode);
        params.put("new_code", newCode);
        params.put("uuid", uuid);
        params.put("ssid", ssid);

        return params;
    }
}
