/*
 * Sends uuid, ssid, name, idCard and token to the real info change endpoint. idCard goes out under
 * the lower-case key idcard, and all five keys are written on every call.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class ChangeRealInfoRequest extends BaseRequest {
    public String uuid = "";
    public String ssid = "";
    public String name = "";
    public String idCard = "";
    public String token = "";

    public ChangeRealInfoRequest() {
        this.endpoint = "/android/user/changerealinfo";
    }

    @Override
    public HashMap buildParams() {
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        params.put("name", name);
        params.put("idcard", idCard);
        params.put("token", token);

        return params;
    }
}
