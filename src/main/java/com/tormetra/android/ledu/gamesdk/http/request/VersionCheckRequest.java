/*
 * Sends the app's version code to the /user/version/check endpoint.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

import com.tormetra.android.ledu.gamesdk.util.DeviceUtils;

public class VersionCheckRequest extends BaseRequest {

    public VersionCheckRequest() {
        this.endpoint = "/user/version/check";
    }

    @Override
    public HashMap buildParams() {
        // String concatenation turns the version code into text, e.g. 42 becomes "42", and the
        // code is read fresh on each call.
        params.put("version", "" + DeviceUtils.getVersionCode());
        return params;
    }
}
