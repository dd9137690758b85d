/*
 * Targets the init endpoint and adds no parameters, returning the shared map unchanged for
 * signing.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class InitRequest extends BaseRequest {

    public InitRequest() {
        this.endpoint = "/android/common/inits";
    }

    @Override
    public HashMap buildParams() {
        return params;
    }
}
