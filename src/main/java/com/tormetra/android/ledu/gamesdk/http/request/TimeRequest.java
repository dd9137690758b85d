/*
 * Targets the gettime endpoint and inherits buildParams, so the shared map is sent unchanged.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

public class TimeRequest extends BaseRequest {

    public TimeRequest() {
        this.endpoint = "/android/user/gettime";
    }
}
