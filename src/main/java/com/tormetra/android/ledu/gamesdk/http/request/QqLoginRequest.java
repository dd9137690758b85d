/*
 * Sends unionid, the access token, the token expiry time and an extra field to the QQ login
 * endpoint, appending uuid only when it is set.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class QqLoginRequest extends BaseRequest {
    public String unionId = "";
    public String accessToken = "";
    public String tokenExpireTime = "";
    public String extra = "";
    public String uuid = "";

    public QqLoginRequest() {
        this.endpoint = "/android/qq/login";
    }

    @Override
    public HashMap buildParams() {
        params.put("unionid", unionId);
        params.put("access_token", accessToken);
        params.put("token_expire_time", tokenExpireTime);
        params.put("extra", extra);
        // uuid is skipped when null or empty, while the other four keys are always written, empty
        // or not.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", uuid);
            }
        }
        return params;
    }
}
