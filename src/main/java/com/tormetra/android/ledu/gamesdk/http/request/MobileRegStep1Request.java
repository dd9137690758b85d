/*
 * Sends mobile and SMS code to the newreg_step1 endpoint. Both keys are written on every call, and
 * no uuid is sent.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class MobileRegStep1Request extends BaseRequest {
    public String mobile = "";//手机号码
    public String code = "";//接收到的短信校验码

    public MobileRegStep1Request() {
        this.endpoint = "/android/mobile/newreg_step1";
    }

    @Override
    public HashMap buildParams() {
        params.put("mobile", mobile);
        params.put("code", code);
        return params;
    }
}
