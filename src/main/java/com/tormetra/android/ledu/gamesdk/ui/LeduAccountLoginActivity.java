/*
 * Runs the SDK login screen, which has a username/password form, a phone/SMS-code form and
 * optional QQ and WeChat sign-in. onCreate registers the WeChat API and notes whether WeChat is
 * installed. It then binds the title bar and form layouts, resolves the other widgets, decides
 * which third-party icons show, and attaches listeners. loginType picks the form: 1 is the
 * username path and any other value is the phone path. The response handlers parse the server JSON
 * and treat code 200 as success. On success they copy the profile into the platform's shared
 * LeduUserInfo, save uuid and ssid, optionally start the toolbar service and refresh user info.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.MobileLoginRequest;
import com.tormetra.android.ledu.gamesdk.http.request.UserCheckRequest;
import com.tormetra.android.ledu.gamesdk.http.request.UsernameLoginRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.tormetra.android.ledu.gamesdk.util.ThirdPartyLoginInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduAccountLoginActivity extends LeduBaseActivity {
        /**
         * Username-form credentials that submitLogin sends when isAccountLogin is true; they are
         * read as they stand when submitLogin runs.
         */
        String userName;
        String password;

        /**
         * Phone-form values for submitLogin: phone becomes the request's mobile, and phonePassword
         * goes out as its SMS code.
         */
        String phone;
        String phonePassword;
        /**
         * QQ SDK handle and the listener that onActivityResult passes QQ results to.
         */
        Tencent tencent;
        IUiListener qqListener;
        /**
         * WeChat app id read from the platform in onCreate; it is used both to create wxApi and to
         * register the app with it.
         */
        private String weixinAppId;
        IWXAPI wxApi;

        private TextView forgetPasswdView;
        private TextView titleView;
        private ImageView closeButton;
        private ImageView backButton;
        private ImageView wxLoginIcon;
        private ImageView qqLoginIcon;

        Context context;
        EditText accountEdit;
        EditText accountPasswdEdit;
        Button usernameLoginButton;
        Button phoneLoginButton;
        private Button accountLoginSubmit;
        LinearLayout accountLayout;

        private Button phoneLoginSubmit;
        EditText phoneEdit;
        EditText phonePasswdEdit;
        Button getCodeButton;
        ImageView deletePhoneButton;
        ImageView deleteAccountButton;
        LinearLayout phoneLayout;

        private LinearLayout thirdPartyLayout;
        private LinearLayout titleBar;

        private RelativeLayout viewLayout;

        /**
         * Starts at 60 and is shared with countdownRunnable, which onSendCodeResponse starts after
         * a code is sent.
         */
        int countdown = 60;
        /**
         * Gate for submitLogin. onRecordCoverResponse sets it to false on a non-200 reply, and no
         * method here sets it back to true, so later submits do nothing.
         */
        boolean canLogin = true;
        /**
         * The no-argument Handler binds to the looper of the thread that constructs the activity,
         * the main thread, so countdown ticks run on the UI thread.
         */
        Handler handler = new Handler();
        /**
         * Built once at construction around this activity; onSendCodeResponse posts it and
         * onDestroy removes it from handler.
         */
        Runnable countdownRunnable = new CodeCountdownTask(this);
        /**
         * 1 selects the username form in isAccountLogin and is also sent as the type text in
         * sendVerifyCode.
         */
        int loginType = 1;
        /**
         * Assumed true until onCreate asks wxApi; it must be settled before initLoginViews reads
         * it for the icon and block visibility.
         */
        private boolean wxInstalled = true;

        /**
         * Posts a user check with the entered user and code, plus loginType as text, so loginType
         * 1 sends type "1"; the reply goes to a callback built with this activity as both
         * arguments.
         */
        private void sendVerifyCode(String user, String code) {
                UserCheckRequest checkRequest = new UserCheckRequest();
                checkRequest.user = user;
                checkRequest.code = code;
                checkRequest.type = "" + loginType;
                checkRequest.post(new AccountLoginUserCheckCallback(this, this));
        }

        /**
         * The current uuid is attached only when the signed-in user is a tourist and withTouristUuid is
         * true. Otherwise uuid stays unset and the login is sent without it.
         */
        void loginWithThirdParty(HashMap<String, String> loginData, Boolean withTouristUuid) {
                // Copies the SDK's login map into the request under fixed keys; a key missing from
                // the map leaves that field null, since HashMap.get returns null.
                ThirdPartyLoginInfo thirdPartyInfo = new ThirdPartyLoginInfo();
                thirdPartyInfo.accessToken = loginData.get("access_token");
                thirdPartyInfo.extra = loginData.get("extra");
                thirdPartyInfo.nickname = loginData.get("nickname");
                thirdPartyInfo.openId = loginData.get("openid");
                thirdPartyInfo.refreshToken = loginData.get("refresh_token");
                thirdPartyInfo.tokenExpireTime = loginData.get("token_expire_time");
                thirdPartyInfo.unionId = loginData.get("unionid");
                // withTouristUuid is unboxed only after isTourist returns true, so a null Boolean
                // is read only for a tourist, and then it throws.
                if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isTourist() && withTouristUuid) {
                        thirdPartyInfo.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
                }
                // The callback gets context cast to Activity; context is set to this in
                // bindBaseViews, so this method relies on onCreate having run.
                thirdPartyInfo.post(new AccountLoginThirdPartyCallback(this, (Activity) context));
        }

        /**
         * Does nothing while canLogin is false. withTouristUuid works as in loginWithThirdParty
         * and decides whether the tourist uuid goes with the request.
         */
        void submitLogin(boolean withTouristUuid) {
                if (canLogin) {
                        // Chooses the request type. loginType 1 builds a username/password
                        // request; any other value builds a mobile request with the SMS code.
                        if (isAccountLogin()) {
                                UsernameLoginRequest usernameRequest = new UsernameLoginRequest();
                                usernameRequest.platformUserName = this.userName;
                                usernameRequest.password = this.password;
                                // Same tourist rule as in loginWithThirdParty; because
                                // withTouristUuid is a primitive here, no null case arises.
                                if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isTourist() && withTouristUuid) {
                                        usernameRequest.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
                                }
                                usernameRequest.post(new AccountLoginPasswordCallback(this, this));
                        } else {
                                // For this path, phonePassword goes into the request's code field.
                                MobileLoginRequest mobileRequest = new MobileLoginRequest();
                                mobileRequest.mobile = this.phone;
                                mobileRequest.code = this.phonePassword;
                                if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isTourist() && withTouristUuid) {
                                        mobileRequest.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
                                }
                                mobileRequest.post(new SmsLoginResponseCallback(this, this));
                        }
                }
        }

        /**
         * Asks PackageManager for the package with no flags; a NameNotFoundException is logged and
         * leaves packageInfo null, so the result is false.
         */
        private boolean isAppInstalled(String packagename) {
                PackageInfo packageInfo = null;
                try {
                        packageInfo = this.getPackageManager().getPackageInfo(packagename, 0);
                } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                }
                if (packageInfo == null) {
                        return false;
                } else {
                        return true;
                }
        }

        /**
         * Handles the reply to a login. Text that is not valid JSON is logged and otherwise
         * ignored. A reply whose code is missing reads as 0 through optInt and counts as a failure
         * like any code other than 200.
         */
        final void onLoginResponse(String responseData) {
                JSONObject responseObject = null;
                try {
                        responseObject = new JSONObject(responseData);
                } catch (JSONException e1) {
                        e1.printStackTrace();
                }

                if (responseObject != null) {
                        int responseCode = responseObject.optInt("code");
                        // On failure the SMS code field is cleared, so the user has to type a code
                        // again, and the server message is shown.
                        if (responseCode != 200) {
                                phonePasswdEdit.setText("");
                                String msg = responseObject.optString("msg");
                                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                                Toast.makeText(this, responseObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                // With a 200 reply but no data object, only the toast happens and
                                // the stored user info is left as it was.
                                JSONObject data = responseObject.optJSONObject("data");
                                if (data != null) {
                                        String uuid = data.optString("uuid");
                                        String ssid = data.optString("ssid");
                                        long expireTime = data.optLong("expireTime");
                                        // hasMobile and hasRealInfo default to 0 and become
                                        // booleans by comparing with 1, so 0, 2 or any other
                                        // number counts as false.
                                        int hasMobile = data.optInt("hasMobile", 0);
                                        String phoneNum = data.optString("mobile", "");
                                        String username = data.optString("userName");
                                        int hasRealInfo = data.optInt("hasRealInfo", 0);
                                        String realName = data.optString("realName");
                                        String idCard = data.optString("idCard");
                                        String showName = data.optString("showName");
                                        String showNameType = data.optString("showNameType");
                                        String headImg = data.optString("headimg");
                                        String nickname = data.optString("nickname");
                                        // mobile and platformUserName default to empty text when
                                        // absent; the other strings use optString's own default
                                        // for a missing key.
                                        String platformUserName = data.optString("platformUserName", "");
                                        Boolean isFirstLogin = false;
                                        // The platform's LeduUserInfo instance is changed in
                                        // place, then handed back through setUserInfo and to
                                        // addAccountLogin.
                                        LeduUserInfo userInfo = LeduCommplatform.getInstance(this).getUserInfo();
                                        // isFirstLogin is computed before setUuid below overwrites the
                                        // uuid. It is true only when no uuid was held before this
                                        // login, and it is passed to refreshUserInfo. Moving this
                                        // check after setUuid would change that result.
                                        if (userInfo.getUuid() == null || userInfo.getUuid().length() == 0) {
                                                isFirstLogin = true;
                                        }
                                        // The setters can run in any order among themselves; only
                                        // the isFirstLogin check above has to come before setUuid.
                                        userInfo.setExpireTime(expireTime);
                                        userInfo.setHasMobile(hasMobile == 1);
                                        userInfo.setHasRealInfo(hasRealInfo == 1);
                                        userInfo.setRealName(realName);
                                        userInfo.setIdCard(idCard);
                                        userInfo.setUserName(username);
                                        userInfo.setSsid(ssid);
                                        userInfo.setUuid(uuid);
                                        userInfo.setLogin(true);
                                        userInfo.setShowName(showName);
                                        userInfo.setShowNameType(showNameType);
                                        userInfo.setHeadimg(headImg);
                                        userInfo.setNickname(nickname);
                                        userInfo.setPlatformUserName(platformUserName);
                                        userInfo.setBindPhoneNum(phoneNum);
                                        // setUserInfo and addAccountLogin both receive the fully
                                        // updated object, so they need to come after every setter.
                                        LeduCommplatform.getInstance(this).setUserInfo(userInfo);
                                        LeduCommplatform.getInstance(this).addAccountLogin(userInfo);

                                        // The same uuid and ssid keys are what
                                        // LeduAutoLoginActivity reads for its automatic login, so
                                        // these writes enable the next silent login.
                                        PreferenceUtils.putValue(this, "uuid", uuid);
                                        PreferenceUtils.putValue(this, "ssid", ssid);
                                        // The toolbar service starts only when the SDK settings
                                        // ask for a toolbar.
                                        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
                                                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
                                        }
                                        // refreshUserInfo comes last, after the user info and
                                        // preferences hold the new session, and it is told whether
                                        // this was the first login.
                                        LeduCommplatform.getInstance(getApplicationContext()).refreshUserInfo(isFirstLogin);
                                }
                        }
                }
        }

        /**
         * Sets context and finds the two form layouts and the title views. initLoginViews searches
         * inside accountLayout and phoneLayout and uses titleView, so this method must run first.
         */
        private void bindBaseViews() {
                context = this;
                accountLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "layout_account_login"));
                phoneLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "layout_phone_login"));

                // titleView is looked up only inside titleBar, while the close and back buttons
                // are searched across the whole window.
                titleBar = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "md_titlebar"));
                titleView = (TextView) titleBar.findViewById(ResourceUtils.getViewId(this, "md_title"));
                closeButton = (ImageView) findViewById(ResourceUtils.getViewId(this, "md_close_btn"));
                backButton = (ImageView) findViewById(ResourceUtils.getViewId(this, "md_back_btn"));
        }

        /**
         * Handles the reply to an SMS-code request. Invalid JSON is only logged, and a reply other
         * than 200 shows the server message.
         */
        final void onSendCodeResponse(String responseData) {
                JSONObject responseObject = null;
                try {
                        responseObject = new JSONObject(responseData);
                } catch (JSONException e1) {
                        e1.printStackTrace();
                }
                if (responseObject != null) {
                        int responseCode = responseObject.optInt("code");
                        if (responseCode != 200) {
                                String msg = responseObject.optString("msg");
                                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                                // A delay of 0 queues the countdown task on the main looper
                                // instead of running it inline; only a 200 reply starts it.
                                handler.postDelayed(countdownRunnable, 0);
                                // The success text comes from the sendcode_success string
                                // resource, not from the server message.
                                Toast.makeText(this, ResourceUtils.getStringId("sendcode_success"), Toast.LENGTH_SHORT).show();
                        }
                }
        }

        /**
         * Resolves the tab, form and third-party widgets, shows the account form by default, and
         * decides third-party visibility from each channel's open state and whether its app is
         * installed.
         */
        private void initLoginViews() {
                titleView.setText(ResourceUtils.getStringId("maodou_gamecenter"));

                viewLayout = (RelativeLayout) findViewById(ResourceUtils.getViewId(this, "md_view_layout"));

                // tab
                usernameLoginButton = (Button) findViewById(ResourceUtils.getViewId(this, "btn_username_login"));
                phoneLoginButton = (Button) findViewById(ResourceUtils.getViewId(this, "btn_phone_login"));

                // account
                accountEdit = (EditText) accountLayout.findViewById(ResourceUtils.getViewId(this, "et_account"));
                accountPasswdEdit = (EditText) accountLayout.findViewById(ResourceUtils.getViewId(this, "et_account_passwd"));
                forgetPasswdView = (TextView) accountLayout.findViewById(ResourceUtils.getViewId(this, "tv_forget_passwd"));
                accountLoginSubmit = (Button) accountLayout.findViewById(ResourceUtils.getViewId(this, "btn_account_login_submit"));
                deleteAccountButton = (ImageView) accountLayout.findViewById(ResourceUtils.getViewId(this, "btn_del_account"));

                // other way
                thirdPartyLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "layout_login_third_party"));
                wxLoginIcon = (ImageView) findViewById(ResourceUtils.getViewId(this, "md_login_wx"));
                qqLoginIcon = (ImageView) findViewById(ResourceUtils.getViewId(this, "md_login_qq"));

                // phoneLogin
                phoneEdit = (EditText) phoneLayout.findViewById(ResourceUtils.getViewId(this, "et_phone"));
                phonePasswdEdit = (EditText) phoneLayout.findViewById(ResourceUtils.getViewId(this, "et_phone_passwd"));
                getCodeButton = (Button) phoneLayout.findViewById(ResourceUtils.getViewId(this, "btn_getpasswd"));
                phoneLoginSubmit = (Button) phoneLayout.findViewById(ResourceUtils.getViewId(this, "btn_phone_login_submit"));
                deletePhoneButton = (ImageView) phoneLayout.findViewById(ResourceUtils.getViewId(this, "btn_del_phone"));

                // Both phone fields accept digits only.
                phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                phonePasswdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

                // The account form starts visible and the phone form hidden, which matches
                // loginType starting at 1.
                accountLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                // The delete buttons start INVISIBLE, so they keep their space in the layout.
                deletePhoneButton.setVisibility(View.INVISIBLE);
                deleteAccountButton.setVisibility(View.INVISIBLE);

                // QQ is detected by package name here, while WeChat presence comes from
                // wxInstalled, which onCreate sets.
                boolean isQQInstalled = isAppInstalled("com.tencent.mobileqq");

                // "1" means the login channel is open, "2" means it is closed
                if ("2".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getQQOpenState())
                                && "2".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinOpenState())
                                || !wxInstalled && !isQQInstalled) {
                        // && binds tighter than ||, so this hides the block either when both
                        // channels are "2" or when neither app is installed. Example: QQ "1",
                        // WeChat "1", nothing installed gives GONE through the second clause.
                        thirdPartyLayout.setVisibility(View.GONE);
                }

                // Only QQ is open but QQ is missing, so no usable icon would remain; for example
                // QQ "1", WeChat "2" and no QQ app hides the block.
                if ("1".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getQQOpenState())
                                && "2".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinOpenState())
                                && !isQQInstalled) {
                        thirdPartyLayout.setVisibility(View.GONE);
                }

                // The same case for WeChat: only WeChat is open and it is not installed.
                if ("2".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getQQOpenState())
                                && "1".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinOpenState())
                                && !wxInstalled) {
                        thirdPartyLayout.setVisibility(View.GONE);
                }

                // Each icon depends only on its own channel being "1" and its app being present.
                // For example, QQ "1" with QQ missing sets the QQ icon GONE even if the block
                // stays visible.
                if ("1".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getQQOpenState()) && isQQInstalled) {
                        qqLoginIcon.setVisibility(View.VISIBLE);
                } else {
                        qqLoginIcon.setVisibility(View.GONE);
                }

                // WeChat uses the same rule, with wxInstalled standing in for the package check.
                if ("1".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinOpenState()) && wxInstalled) {
                        wxLoginIcon.setVisibility(View.VISIBLE);
                } else {
                        wxLoginIcon.setVisibility(View.GONE);
                }

        }

        /**
         * Handles the record-cover reply. Invalid JSON is logged and otherwise ignored.
         */
        final void onRecordCoverResponse(String responseData) {
                JSONObject responseObject = null;

                try {
                        responseObject = new JSONObject(responseData);
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                if (responseObject != null) {
                        int responseCode = responseObject.optInt("code");
                        // A reply other than 200 sets canLogin to false, which turns later
                        // submitLogin calls into no-ops; it also clears the SMS code and shows the
                        // server message.
                        if (responseCode != 200) {
                                canLogin = false;
                                phonePasswdEdit.setText("");

                                String msg = responseObject.optString("msg");

                                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                                // On 200, the platform is asked to record cover with a listener
                                // bound to this activity.
                                LeduCommplatform.getInstance(context).recordCover(new RecordCoverCallbackListener(this));
                                // The platform's registered record-cover listener is then called
                                // with false, right after recordCover is started.
                                LeduCommplatform
                                                .getInstance(LeduGameSdkApplication.getApplication())
                                                .getRecordCoverListener()
                                                .recordCoverCallBack(false);
                        }
                }
        }

        /**
         * Attaches one listener to each control, each built around this activity; every widget
         * must already be resolved by bindBaseViews and initLoginViews.
         */
        private void bindListeners() {
                phoneEdit.addTextChangedListener(new AccountLoginPhoneTextWatcher(this));
                accountEdit.addTextChangedListener(new AccountLoginAccountTextWatcher(this));
                usernameLoginButton.setOnClickListener(new UsernameLoginTabListener(this));
                phoneLoginButton.setOnClickListener(new PhoneLoginTabListener(this));
                backButton.setOnClickListener(new AccountLoginBackListener(this));
                closeButton.setOnClickListener(new AccountLoginCloseListener(this));
                deleteAccountButton.setOnClickListener(new ClearTextClickListener(this));
                forgetPasswdView.setOnClickListener(new LoginForgetPasswordListener(this));

                accountLoginSubmit.setOnClickListener(new LoginPasswordSubmitListener(this));
                deletePhoneButton.setOnClickListener(new ClearMobileInputListener(this));
                getCodeButton.setOnClickListener(new SendSmsCodeListener(this));
                phoneLoginSubmit.setOnClickListener(new SmsLoginSubmitListener(this));
                wxLoginIcon.setOnClickListener(new WeChatLoginListener(this));
                qqLoginIcon.setOnClickListener(new QQLoginListener(this));
        }

        /**
         * Only the value 1 counts as the account form; 0, 2 or any other number selects the phone
         * path in submitLogin.
         */
        private boolean isAccountLogin() {
                return loginType == 1;
        }

        /**
         * Follows the same success path as onLoginResponse but uses context for toasts and
         * lookups. It does not set hasRealInfo, realName or idCard, and on failure it does not
         * clear the SMS code field.
         */
        public void onSimpleLoginResponse(String responseData) {
                JSONObject responseObject = null;
                try {
                        responseObject = new JSONObject(responseData);
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                if (responseObject != null) {
                        int responseCode = responseObject.optInt("code");
                        // A missing code reads as 0, so it takes this failure branch along with
                        // every value other than 200.
                        if (responseCode != 200) {
                                Toast.makeText(context, responseObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                                Toast.makeText(context, responseObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                // Without a data object, the stored user info is left unchanged
                                // after the toast.
                                JSONObject data = responseObject.optJSONObject("data");
                                if (data != null) {
                                        String uuid = data.optString("uuid");
                                        String ssid = data.optString("ssid");
                                        long expireTime = data.optLong("expireTime");
                                        // hasMobile becomes true only when it equals 1.
                                        int hasMobile = data.optInt("hasMobile", 0);
                                        String phoneNum = data.optString("mobile", "");
                                        String username = data.optString("userName");
                                        String showName = data.optString("showName");
                                        String showNameType = data.optString("showNameType");
                                        String headImg = data.optString("headimg");
                                        String nickname = data.optString("nickname");
                                        String platformUsername = data.optString("platformUserName", "");
                                        Boolean isFirstLogin = false;
                                        // The same shared LeduUserInfo is updated in place before
                                        // it is handed back to the platform.
                                        LeduUserInfo userInfo = LeduCommplatform.getInstance(context).getUserInfo();

                                        // As in onLoginResponse, isFirstLogin must be taken before setUuid
                                        // replaces the uuid.
                                        if (userInfo.getUuid() == null || userInfo.getUuid().length() == 0) {
                                                isFirstLogin = true;
                                        }
                                        userInfo.setExpireTime(expireTime);
                                        userInfo.setHasMobile(hasMobile == 1);
                                        userInfo.setUserName(username);
                                        userInfo.setSsid(ssid);
                                        userInfo.setUuid(uuid);
                                        userInfo.setLogin(true);
                                        userInfo.setPlatformUserName(platformUsername);
                                        userInfo.setBindPhoneNum(phoneNum);
                                        userInfo.setShowName(showName);
                                        userInfo.setShowNameType(showNameType);
                                        userInfo.setHeadimg(headImg);
                                        userInfo.setNickname(nickname);

                                        // setUserInfo and addAccountLogin receive the object only
                                        // after every setter has run.
                                        LeduCommplatform.getInstance(context).setUserInfo(userInfo);
                                        LeduCommplatform.getInstance(context).addAccountLogin(userInfo);

                                        // These are the keys the automatic login reads on a later
                                        // start.
                                        PreferenceUtils.putValue(context, "uuid", uuid);
                                        PreferenceUtils.putValue(context, "ssid", ssid);

                                        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
                                                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
                                        }

                                        LeduCommplatform.getInstance(context.getApplicationContext()).refreshUserInfo(isFirstLogin);
                                }
                        }
                }
        }

        /**
         * Forwards QQ SDK results to the Tencent handler with qqListener.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {

                // request codes used by the QQ login SDK
                if (requestCode == 11101 || requestCode == 10102) {
                        // Only these two request codes reach the QQ handler; all results, QQ or
                        // not, still go on to super afterwards.
                        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
                }
                super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                // Sets the layout and hides the soft keyboard before anything else is bound.
                super.onCreate(savedInstanceState);
                setContentView(ResourceUtils.getLayoutId(this, "md_account_login_activity"));
                getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // The WeChat API is created and registered before isWXAppInstalled is asked, and
                // the answer has to be in wxInstalled before initLoginViews runs.
                this.weixinAppId = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinAppId();
                wxApi = WXAPIFactory.createWXAPI(this, weixinAppId, true);
                wxApi.registerApp(weixinAppId);

                // wxInstalled is only ever switched from true to false here.
                if (!wxApi.isWXAppInstalled()) {
                        wxInstalled = false;
                }

                // The order is required: bindBaseViews supplies the layouts that initLoginViews
                // searches, and bindListeners needs every widget both of them found.
                bindBaseViews();
                initLoginViews();
                bindListeners();

                // Registers a WeChat login-success handler built around this activity on the
                // platform singleton.
                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setLeduWXLoginSuccessListener(
                                new WeChatLoginSuccessHandler(this));

                // Clears the password stored on the shared user info each time this screen is
                // created.
                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().setPassword("");

        }

        @Override
        protected void onDestroy() {
                // Removes any pending countdown tick so that it can no longer run against this
                // activity after it is destroyed.
                handler.removeCallbacks(countdownRunnable);
                super.onDestroy();
        }

        @Override
        public void onPause() {
                super.onPause();

        }

        @Override
        public void onResume() {
                // Orientation is requested before super.onResume; SCREEN_PORTRAIT selects portrait and every
                // other value selects landscape.
                if (LeduCommplatform.getInstance(this).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // super.onResume runs after the orientation request, and in LeduBaseActivity it
                // makes the content visible again.
                super.onResume();
        }
}
