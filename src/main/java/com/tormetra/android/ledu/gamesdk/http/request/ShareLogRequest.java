/*
 * Sends share details to the share log endpoint. uuid, ssid, status, app, position and type are
 * always sent, and title, description, link and picUrl only when they are not null.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class ShareLogRequest extends BaseRequest {
    public String uuid = "";
    public String ssid = "";
    public String status = "";
    public String app = "";
    public String position = "";
    public String type = "";
    public String title = "";
    public String description = "";
    public String link = "";
    public String picUrl = "";

    public ShareLogRequest() {
        this.endpoint = "/android/common/sharelog";
    }

    @Override
    public HashMap buildParams() {
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        params.put("status", status);
        params.put("app", app);
        params.put("position", position);
        params.put("type", type);
        // These four are checked only for null, so the default empty string is still sent. Only a
        // field explicitly set to null is left out, and picUrl goes under pic_url.
        if (title != null) {
            params.put("title", title);
        }
        if (description != null) {
            params.put("description", description);
        }
        if (link != null) {
            params.put("link", link);
        }
        if (picUrl != null) {
            params.put("pic_url", picUrl);
        }
        return params;
    }
}
