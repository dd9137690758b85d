/*
 * Sends the mobile number and the received SMS code to the mobile registration endpoint.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class MobileRegRequest extends BaseRequest {
    public String mobile = "";//手机号
    public String code = "";//接收的短信码
    public String uuid = "";

    public MobileRegRequest() {
        this.endpoint = "/android/mobile/reg";
    }

    @Override
    public HashMap buildParams() {
        params.put("mobile", mobile);
        params.put("code", code);
        // A null or empty uuid is left out of the map rather than being sent as an empty value.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", uuid);
            }
        }
        return params;
    }

}
