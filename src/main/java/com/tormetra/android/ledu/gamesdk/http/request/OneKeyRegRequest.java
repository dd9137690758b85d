/*
 * Targets the onekeyreg endpoint and adds no parameters, returning the shared map unchanged.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class OneKeyRegRequest extends BaseRequest {

    public OneKeyRegRequest() {
        this.endpoint = "/android/username/onekeyreg";
    }

    @Override
    public HashMap buildParams() {
        return params;
    }
}
