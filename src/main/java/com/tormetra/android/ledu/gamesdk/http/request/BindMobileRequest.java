/*
 * Sends the mobile number, SMS code, uuid and ssid to the mobile bind endpoint. buildParams writes
 * all four keys on every call, empty values included, for BaseRequest to sign and send.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class BindMobileRequest extends BaseRequest {
    public String mobile = "";//手机号
    public String code = "";//短信校验码
    public String uuid = "";
    public String ssid = "";

    public BindMobileRequest() {
        this.endpoint = "/android/mobile/bind";
    }

    @Override
    public HashMap buildParams() {
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("uuid", uuid);
        params.put("ssid", ssid);

        return params;
    }
}
