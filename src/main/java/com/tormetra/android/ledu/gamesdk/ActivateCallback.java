/*
 * Marks the SDK as activated. When the HTTP response parses as JSON and carries a code of 200, a
 * persistent LeduSDKActivate flag is set to true through PreferenceUtils. Any other response, and
 * any failure, leaves the flag as it was.
 */
package com.tormetra.android.ledu.gamesdk;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ActivateCallback extends HttpCallback {
    final LeduCommplatform platform;

    ActivateCallback(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(String responseObject) {
        super.onSuccess(responseObject);
        // Stays null when parsing fails, so the check below skips storing the flag.
        JSONObject result = null;
        try {
            result = new JSONObject(responseObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (result != null) {
            // optInt gives 0 when code is missing or not numeric, so such a response never counts
            // as success.
            int code = result.optInt("code");
            if (code == 200) {
                PreferenceUtils.putValue(this.platform.context, "LeduSDKActivate", true);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
