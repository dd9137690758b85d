/*
 * Sends only the platform user name, under platform_user_name, to the username mobile check
 * endpoint for BaseRequest to sign and send.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class MobileCheckRequest extends BaseRequest {
    public String platformUserName = "";//平台用户名

    public MobileCheckRequest() {
        this.endpoint = "/android/username/mobilecheck";
    }

    @Override
    public HashMap buildParams() {
        params.put("platform_user_name", platformUserName);
        return params;
    }
}
