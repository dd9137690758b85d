/*
 * Handles the Tencent QQ login callbacks and turns a successful login into an SDK session.
 * onComplete keeps the token fields and posts a QqLoginRequest. QQLoginResponseHandler passes the
 * response back to parseLoginQQData. That method writes the server's user data into the shared
 * LeduUserInfo, sets it as current and adds it to the account list, stores uuid and ssid in
 * preferences, may start the toolbar service and refreshes user info.
 */
package com.tormetra.android.ledu.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.QqLoginRequest;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.ss.android.common.lib.EventUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduQQBaseUiListener implements IUiListener {

    /**
     * Package-private so QQLoginResponseHandler can show toasts with it.
     */
    Context context;
    /**
     * The four token fields are set in onComplete before requestLoginInfo reads them.
     */
    private String accessToken;
    private String openId;
    private String expiresIn;
    private String pfKey;

    public LeduQQBaseUiListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "登录取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Object response) {
        // Expects a JSONObject. optInt returns 0 when ret is missing, so a response without ret
        // counts as success.
        JSONObject json = (JSONObject) response;
        if (json.optInt("ret") != 0) {
            Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "登录成功!", Toast.LENGTH_SHORT).show();
            this.accessToken = json.optString("access_token");
            this.openId = json.optString("openid");
            this.expiresIn = json.optString("expires_in");
            this.pfKey = json.optString("pfkey");
            requestLoginInfo();
        }
    }

    @Override
    public void onError(UiError e) {
        Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps pfKey to extra, expiresIn to tokenExpireTime and openId to unionId on the request.
     */
    private void requestLoginInfo() {
        QqLoginRequest request = new QqLoginRequest();

        request.accessToken = this.accessToken;
        request.extra = this.pfKey;
        request.tokenExpireTime = this.expiresIn;
        request.unionId = this.openId;
        // Only a tourist session passes its current uuid; otherwise the request's uuid stays
        // unset.
        if (LeduCommplatform
                .getInstance(LeduGameSdkApplication.getApplication())
                .getUserInfo().isTourist()) {
            request.uuid = LeduCommplatform
                    .getInstance(LeduGameSdkApplication.getApplication())
                    .getUserInfo().getUuid();
        }
        // The cast needs the context to be an Activity and throws ClassCastException for any other
        // context.
        request.post(new QQLoginResponseHandler(this, (Activity) this.context));
    }

    public void parseLoginQQData(String jsonString) {
        // Invalid JSON is printed and ignored, a code other than 200 shows msg, and a missing data
        // object does nothing.
        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json != null) {
            if (json.optInt("code") != 200) {
                Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // Missing string fields become empty strings, and a missing expireTime becomes
                    // 0.
                    String uuid = data.optString("uuid");
                    String ssid = data.optString("ssid");
                    long expireTime = data.optLong("expireTime");
                    int hasMobile = data.optInt("hasMobile", 0);
                    String mobile = data.optString("mobile", "");
                    String userName = data.optString("userName");
                    String showName = data.optString("showName");
                    String showNameType = data.optString("showNameType");
                    String headimg = data.optString("headimg");
                    String nickname = data.optString("nickname");
                    String platformUserName = data.optString("platformUserName", "");

                    // 设置用户信息
                    Boolean isNew = false;

                    LeduUserInfo leduUser = LeduCommplatform.getInstance(this.context).getUserInfo();
                    // Must run before setUuid below: a user with no uuid yet counts as new.
                    if (leduUser.getUuid() == null || leduUser.getUuid().length() == 0) {
                        isNew = true;
                    }

                    leduUser.setExpireTime(expireTime);
                    // Only the value 1 means a bound phone.
                    leduUser.setHasMobile(hasMobile == 1);
                    leduUser.setUserName(userName);
                    leduUser.setSsid(ssid);
                    leduUser.setUuid(uuid);
                    leduUser.setLogin(true);
                    leduUser.setPlatformUserName(platformUserName);

                    leduUser.setBindPhoneNum(mobile);
                    leduUser.setShowName(showName);
                    leduUser.setShowNameType(showNameType);
                    leduUser.setHeadimg(headimg);
                    leduUser.setNickname(nickname);

                    // 设置当前的用户
                    LeduCommplatform.getInstance(this.context).setUserInfo(leduUser);

                    // Add Multi User
                    LeduCommplatform.getInstance(this.context).addAccountLogin(leduUser);

                    // Records the registration event with type qq after the account is stored.
                    Log.e("LEDUSDKTTREG", "===============QQ");
                    EventUtils.setRegister("qq", true);

                    // Keeps the new session ids in preferences as well as in the user object.
                    PreferenceUtils.putValue(this.context, "uuid", uuid);
                    PreferenceUtils.putValue(this.context, "ssid", ssid);

                    if (LeduCommplatform
                            .getInstance(LeduGameSdkApplication.getApplication())
                            .getMdGameSdkSettings().isNeedToolbar()) {
                        LeduCommplatform
                                .getInstance(LeduGameSdkApplication.getApplication())
                                .startToolbarService();
                    }

                    // Passes isNew, which was computed before the user fields were overwritten.
                    LeduCommplatform.getInstance(this.context.getApplicationContext()).refreshUserInfo(isNew);
                }
            }
        }
    }
}
