/*
 * Sends ssid and SMS code to the newfindpwd endpoint, including uuid only when it is present.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class NewFindPasswordRequest extends BaseRequest {
    public String ssid = "";
    public String code = "";//接收的短信码
    public String uuid = "";

    public NewFindPasswordRequest() {
        this.endpoint = "/android/username/newfindpwd";
    }

    @Override
    public HashMap buildParams() {
        params.put("ssid", ssid);
        params.put("code", code);
        // A null or empty uuid is omitted, so a request built with the defaults carries only ssid
        // and code.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", uuid);
            }
        }

        return params;
    }
}
