/*
 * Sends mobile, code, uuid and confirm to /user/mobile/bind, which is a different path from
 * /android/mobile/bind. All four keys go out on every call, empty values included.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UserBindMobileRequest extends BaseRequest {
    public String mobile = "";
    public String code = "";
    public String uuid = "";
    public String confirm = "";

    public UserBindMobileRequest() {
        this.endpoint = "/user/mobile/bind";
    }

    @Override
    public HashMap buildParams() {
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("uuid", uuid);
        params.put("confirm", confirm);
        return params;
    }
}
