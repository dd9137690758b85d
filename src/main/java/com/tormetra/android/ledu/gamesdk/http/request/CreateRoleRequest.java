/*
 * Sends the role name under role_name, together with uuid and ssid, to the create role endpoint.
 * All three keys are written on every call, even when empty.
 */
package com.tormetra.android.ledu.gamesdk.http.request;

import java.util.HashMap;

public class CreateRoleRequest extends BaseRequest {
    public String roleName = "";
    public String uuid = "";
    public String ssid = "";

    public CreateRoleRequest() {
        this.endpoint = "/android/user/createRole";
    }

    @Override
    public HashMap buildParams() {
        params.put("role_name", roleName);
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        return params;
    }
}
