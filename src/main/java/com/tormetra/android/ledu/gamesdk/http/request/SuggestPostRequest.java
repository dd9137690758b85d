/*
 * Sends uuid and the suggestion text to /user/suggest/post, outside the /android path that most
 * requests use. Both keys are always written.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class SuggestPostRequest extends BaseRequest {

    public String uuid = "";
    public String suggest = "";

    public SuggestPostRequest() {
        this.endpoint = "/user/suggest/post";
    }

    @Override
    public HashMap buildParams() {
        params.put("uuid", uuid);
        params.put("suggest", suggest);

        return params;
    }
}
