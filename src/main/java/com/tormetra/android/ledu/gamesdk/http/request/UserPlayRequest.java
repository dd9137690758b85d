/*
 * Targets the user play endpoint and adds no parameters, returning the shared map as it stands.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class UserPlayRequest extends BaseRequest {

    public UserPlayRequest() {
        this.endpoint = "/android/user/play";
    }

    @Override
    public HashMap buildParams() {
        return params;
    }
}
