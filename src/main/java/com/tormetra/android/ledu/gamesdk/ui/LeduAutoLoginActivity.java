/*
 * Tries a silent login with the uuid and ssid saved in preferences as soon as the activity is
 * created. onCreate sets the layout and calls autoLogin, which posts a UserLoginRequest.
 * onAutoLoginResponse handles the reply. Any reply code other than 200 sends the user to
 * LeduLoginActivity and finishes this screen. A 200 reply with a data object updates the
 * platform's LeduUserInfo, saves uuid and ssid again, optionally starts the toolbar service and
 * refreshes user info.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.UserLoginRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduAutoLoginActivity extends LeduBaseActivity{
        private Context context;
        /**
         * Public field set to a new LeduUserInfo; onAutoLoginResponse works on the platform's
         * instance through a local variable of the same name that hides this field.
         */
        public LeduUserInfo userInfo = new LeduUserInfo();

        /**
         * Invalid JSON is logged, and nothing else happens; the screen is neither closed nor
         * redirected.
         */
        final void onAutoLoginResponse(String responseData) {
                JSONObject responseObject = null;
                try {
                        responseObject = new JSONObject(responseData);
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                if (responseObject != null) {
                        int responseCode = responseObject.optInt("code");
                        // A missing code reads as 0 and, like any code other than 200, shows the
                        // message, opens the full login screen in a new task and finishes this
                        // one.
                        if (responseCode != 200) {
                                Toast.makeText(this, responseObject.optString("msg"), Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent();
                                intent.setClass(this, LeduLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                closeActivity();
                        } else {
                                Toast.makeText(this, responseObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                JSONObject data = responseObject.optJSONObject("data");
                                if (data != null) {
                                        String uuid = data.optString("uuid");
                                        String ssid = data.optString("ssid");
                                        long expireTime = data.optLong("expireTime");
                                        // hasMobile and hasRealInfo default to 0 and are true only
                                        // when equal to 1.
                                        int hasMobile = data.optInt("hasMobile", 0);

                                        int hasRealInfo = data.optInt("hasRealInfo", 0);
                                        String realName = data.optString("realName");
                                        String idCard = data.optString("idCard");
                                        String phoneNum = data.optString("mobile", "");
                                        String username = data.optString("userName");
                                        String showName = data.optString("showName");
                                        String showNameType = data.optString("showNameType");
                                        String headImg = data.optString("headimg");
                                        String nickname = data.optString("nickname");
                                        String platformUserName = data.optString("platformUserName", "");
                                        Boolean isFirstLogin = false;
                                        // This local hides the userInfo field, so the updates go
                                        // to the platform's shared instance.
                                        LeduUserInfo userInfo = LeduCommplatform.getInstance(this).getUserInfo();

                                        // isFirstLogin must be read before setUuid replaces the uuid. It is
                                        // true only when no uuid was held, and it is passed to
                                        // refreshUserInfo.
                                        if (userInfo.getUuid() == null || userInfo.getUuid().length() == 0) {
                                                isFirstLogin = true;
                                        }

                                        userInfo.setExpireTime(expireTime);
                                        userInfo.setHasMobile(hasMobile == 1);
                                        userInfo.setHasRealInfo(hasRealInfo == 1);
                                        userInfo.setRealName(realName);
                                        userInfo.setIdCard(idCard);
                                        userInfo.setUserName(username);
                                        userInfo.setSsid(ssid);
                                        userInfo.setUuid(uuid);
                                        userInfo.setLogin(true);
                                        userInfo.setPlatformUserName(platformUserName);
                                        userInfo.setBindPhoneNum(phoneNum);
                                        userInfo.setShowName(showName);
                                        userInfo.setShowNameType(showNameType);
                                        userInfo.setHeadimg(headImg);
                                        userInfo.setNickname(nickname);

                                        // Both calls receive the object after all setters have
                                        // run.
                                        LeduCommplatform.getInstance(this).setUserInfo(userInfo);
                                        LeduCommplatform.getInstance(this).addAccountLogin(userInfo);

                                        // Saving again keeps the preferences in line with the ids
                                        // the server just returned, which the next autoLogin
                                        // sends.
                                        PreferenceUtils.putValue(this, "uuid", uuid);
                                        PreferenceUtils.putValue(this, "ssid", ssid);

                                        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
                                                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
                                        }

                                        LeduCommplatform.getInstance(getApplicationContext()).refreshUserInfo(isFirstLogin);
                                }
                        }
                }
        }

        /**
         * 自动登录接口
         */
        private void autoLogin() {
                UserLoginRequest userLoginRequest = new UserLoginRequest();
                // getValue's result is cast to String, so both keys must have been stored as
                // strings, as the login handlers do.
                userLoginRequest.uuid = (String) PreferenceUtils.getValue(this, "uuid", "");
                userLoginRequest.ssid = (String) PreferenceUtils.getValue(this, "ssid", "");
                userLoginRequest.post(new AutoLoginCallback(this,this));
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {

                // autoLogin is posted right after the layout is set, so the reply handling depends
                // on nothing that onCreate binds later.
                super.onCreate(savedInstanceState);
                setContentView(ResourceUtils.getLayoutId(this, "test"));
                autoLogin();
             }

        @Override
        public void onPause() {
                super.onPause();

        }

        @Override
        public void onResume() {
                // Portrait is requested only when the settings equal SCREEN_PORTRAIT; any other
                // value requests landscape, and this happens before super.onResume.
                if(LeduCommplatform.getInstance(context).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                super.onResume();
        }
}
