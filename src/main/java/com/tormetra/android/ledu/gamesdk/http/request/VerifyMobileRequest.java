/*
 * Sends mobile, SMS code, uuid and ssid to the mobile verify endpoint, using the same keys as the
 * mobile bind request. All four keys are always written.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class VerifyMobileRequest extends BaseRequest {
    public String mobile = "";//手机号
    public String code = "";//短信校验码
    public String uuid = "";
    public String ssid = "";

    public VerifyMobileRequest() {
        this.endpoint = "/android/mobile/verify";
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
