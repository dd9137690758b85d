/*
 * Sends a mobile number to the mobile send endpoint, adding uuid only when it is set.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

/*
发送手机短信码
 */
public class SendMobileCodeRequest extends BaseRequest {
    public String mobile = "";
    public String uuid = "";

    public SendMobileCodeRequest() {
        this.endpoint = "/android/mobile/send";
    }

    @Override
    public HashMap buildParams() {
        params.put("mobile", mobile);
        // A null uuid and an empty uuid both mean no uuid key at all.
        if (null != uuid) {
            if (uuid.length() > 0) {
                params.put("uuid", uuid);
            }
        }
        return params;
    }
}
