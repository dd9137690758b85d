/*
 * Targets the user activate endpoint and adds no parameters, so the map is signed and sent as it
 * stands.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UserActivateRequest extends BaseRequest {

    public UserActivateRequest() {
        this.endpoint = "/android/user/activate";
    }

    @Override
    public HashMap buildParams() {
        return params;
    }
}
