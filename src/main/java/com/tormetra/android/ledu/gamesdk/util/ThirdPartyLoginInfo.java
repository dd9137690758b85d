/*
 * Request for a third-party login call to the endpoint set in the constructor, used by filling the
 * public fields and then calling buildParams. The six core fields are always put into the
 * inherited params map, even when they are empty strings. uuid and nickname are added only when
 * they are non-null and non-empty.
 */
package com.tormetra.android.ledu.gamesdk.util;

import com.tormetra.android.ledu.gamesdk.http.request.BaseRequest;

import java.util.HashMap;

public class ThirdPartyLoginInfo extends BaseRequest {
    public String openId = "";
    public String unionId = "";
    public String nickname = "";
    public String accessToken = "";
    public String tokenExpireTime = "";
    public String refreshToken = "";
    public String extra = "";
    public String uuid = "";

    public ThirdPartyLoginInfo() {
        endpoint = "/android/weixin/login";
    }

    @Override
    public HashMap buildParams() {
        params.put("openid", openId);
        params.put("unionid", unionId);
        params.put("access_token", accessToken);
        params.put("token_expire_time", tokenExpireTime);
        params.put("refresh_token", refreshToken);
        params.put("extra", extra);
        if (uuid != null && uuid.length() > 0) {
            params.put("uuid", uuid);
        }
        if (nickname != null && nickname.length() > 0) {
            params.put("nickname", nickname);
        }
        return params;
    }
}
