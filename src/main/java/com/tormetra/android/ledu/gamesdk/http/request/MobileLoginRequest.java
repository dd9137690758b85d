/*
 * Sends the mobile number and SMS code to the mobile login endpoint, with uuid as an optional
 * extra.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class MobileLoginRequest extends BaseRequest {
    public String mobile = "";//手机号
    public String code = "";//检验码
    public String uuid = "";//uuid

    public MobileLoginRequest() {
        this.endpoint = "/android/mobile/login";
    }

    @Override
    public HashMap buildParams() {
        params.put("mobile", mobile);
        params.put("code", code);
        // uuid is added only when it is non-null and non-empty, while mobile and code always go
        // out.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", uuid);
            }
        }
        return params;
    }
}
