/*
 * Sends ssid, status and uuid to /user/user/record, with setStatus rather than buildParams filling
 * the map.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

public class UserRecordRequest extends BaseRequest {
    public String ssid = "";
    public String uuid = "";

    public UserRecordRequest() {
        this.endpoint = "/user/user/record";
    }

    /**
     * Reads ssid and uuid at call time, so set them first; changes made afterwards are not sent.
     */
    public void setStatus(String status) {
        params.put("ssid", ssid);
        params.put("status", status);
        params.put("uuid", uuid);
    }
}
