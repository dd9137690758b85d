/*
 * Runs the SDK login screen: account and password login, tourist try-play, one-key and username
 * registration, and WeChat or QQ login. onCreate sets up the WeChat API, then binds views, chooses
 * which options and form fields are shown, and attaches click listeners, in that order because
 * each step uses fields the one before fills. onClick turns taps into requests whose callback
 * objects receive this activity. The handler methods parse a JSON reply and treat code 200 as
 * success. On success, the account, try-play, register and WeChat handlers copy the reply's data
 * into the user info shared through LeduCommplatform and save uuid and ssid.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.api.LeduQQBaseUiListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.OneKeyRegRequest;
import com.tormetra.android.ledu.gamesdk.http.request.UserCheckRequest;
import com.tormetra.android.ledu.gamesdk.http.request.UsernameLoginRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.tormetra.android.ledu.gamesdk.util.ThirdPartyLoginInfo;
import com.ss.android.common.lib.EventUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduLoginActivity extends LeduBaseActivity implements View.OnClickListener {

	/**
	 * Picks the layout in updateLoginOptions: true shows tryPlayLayout and takes the form fields
	 * from it.
	 */
	private boolean isFirstLoginMode = true;
	/**
	 * Gate checked by submitPasswordLogin. The login button sets it to true before each submit,
	 * and handleRecordCoverResponse sets it to false on a non-200 reply.
	 */
	private boolean canSubmitLogin = true;
	/**
	 * Starts true and is cleared in onCreate when WXAPI reports WeChat is not installed.
	 * updateLoginOptions reads it to hide the WeChat button or the whole third-party row.
	 */
	private boolean isWeixinInstalled = true;

	private LinearLayout titleBarLayout;
	private TextView titleView;
	private ImageView closeButton;
	private ImageView backButton;
	private TextView agreementView;

	private LinearLayout tryPlayLayout;
	private Button tryPlayButton;
	private Button oneKeyRegisterButton;
	private Button usernameRegisterButton;
	EditText accountEditText;
	ImageView delAccountButton;
	private EditText passwordEditText;
	private TextView forgetPasswordView;
	private Button accountLoginButton;

	private LinearLayout noTryPlayLayout;

	private LinearLayout thirdPartyLayout;
	private ImageView weixinLoginButton;
	private ImageView qqLoginButton;

	/**
	 * Set to this in bindViews, so it is null until bindViews runs. The toasts, dialogs and the
	 * third-party callback use it.
	 */
	Context context;
	/**
	 * Trimmed text from the account and password fields, stored by the login button handler just
	 * before submitPasswordLogin reads them.
	 */
	private String username;
	private String password;

	/**
	 * Created and registered with weixinAppId in onCreate. The WeChat button's sendReq needs that
	 * setup to have run first.
	 */
	private IWXAPI wxApi;
	private String weixinAppId;

	private Tencent tencent;
	/**
	 * Created on each QQ tap and kept in a field so onActivityResult can pass the same listener
	 * back to the Tencent SDK.
	 */
	private IUiListener qqUiListener;

	/**
	 * Type "1" is sent as a string because the request fields are strings. The result goes to
	 * LoginUserCheckCallback, which reports back to this activity.
	 */
	private void submitAccountLogin(String user, String code) {
		UserCheckRequest userCheckRequest = new UserCheckRequest();
		userCheckRequest.user = user;
		userCheckRequest.code = code;
		userCheckRequest.type = "" + 1;

		userCheckRequest.post(new LoginUserCheckCallback(
				this, this));
	}



	/**
	 * Each value is read from the map with a String cast, so a missing key leaves that field null
	 * and a value of another type throws ClassCastException. withTouristUuid is unboxed only when
	 * the current user is a tourist, because && stops early otherwise.
	 */
	void submitThirdPartyLogin(HashMap map, Boolean withTouristUuid) {
		final ThirdPartyLoginInfo thirdPartyLoginInfo = new ThirdPartyLoginInfo();
		thirdPartyLoginInfo.accessToken = (String) map.get("access_token");
		thirdPartyLoginInfo.extra = (String) map.get("extra");
		thirdPartyLoginInfo.nickname = (String) map.get("nickname");
		thirdPartyLoginInfo.openId = (String) map.get("openid");
		thirdPartyLoginInfo.refreshToken = (String) map.get("refresh_token");
		thirdPartyLoginInfo.tokenExpireTime = (String) map
				.get("token_expire_time");
		thirdPartyLoginInfo.unionId = (String) map.get("unionid");

		LeduUserInfo userInfo = LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getUserInfo();
		// The tourist uuid is attached only when the shared user info reports a tourist and the
		// caller asks for it. In every other case the request goes without a uuid.
		if (userInfo.isTourist() && withTouristUuid) {
			thirdPartyLoginInfo.uuid = LeduCommplatform.getInstance(
					LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
		}

		// context is cast to Activity here, so bindViews must already have set it. onCreate
		// guarantees that before any click can reach this method.
		thirdPartyLoginInfo.post(new LoginThirdPartyCallback(
				this, (Activity) context));
	}

	/**
	 * Sends the username and password fields as they were last set by onClick. When canSubmitLogin
	 * is false the call does nothing and no request or toast follows.
	 */
	void submitPasswordLogin(boolean withTouristUuid) {
		if (canSubmitLogin) {
			UsernameLoginRequest usernameLoginRequest = new UsernameLoginRequest();
			usernameLoginRequest.platformUserName = username;
			usernameLoginRequest.password = password;
			LeduUserInfo userInfo = LeduCommplatform.getInstance(
					LeduGameSdkApplication.getApplication()).getUserInfo();
			// Same tourist rule as third-party login: the uuid is sent only for a tourist when
			// withTouristUuid is true. The login button passes false, so it never sends the uuid from
			// there.
			if (userInfo.isTourist() && withTouristUuid) {
				usernameLoginRequest.uuid = LeduCommplatform.getInstance(
						LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
			}

			usernameLoginRequest.post(new LoginPasswordCallback(
					this, this));
		}
	}

	/**
	 * Sends a OneKeyRegRequest with no fields filled in. The reply is handled by a
	 * LoginRegisterCallback that is given this activity twice.
	 */
	private void requestOneKeyRegister(boolean withTouristUuid) {
		OneKeyRegRequest oneKeyRegRequest = new OneKeyRegRequest();
		oneKeyRegRequest.post(new LoginRegisterCallback(
				this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// QQ login and app bar results are handed to the Tencent SDK
		if (requestCode == 11101
				|| requestCode == 10102) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqUiListener);
		}

		// super is called for every request code, including the two handed to the Tencent SDK
		// above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// Branches are tested in order and the first matching id wins. Apart from the first, each
		// branch compares against a view field, so bindViews and updateLoginOptions must have
		// filled those fields before any click.
		int viewId = view.getId();
		if (viewId == ResourceUtils.getViewId("btn_tryplay")) {
			// When MetaUtils.isRepeatedCall() returns true the tap is dropped. The try-play,
			// account login, WeChat and QQ branches all check this first.
			if(MetaUtils.isRepeatedCall()){
				return;
			}
			// The tips dialog is started with the try-play action, and then the try-play request
			// is sent. Its result goes to a LoginTryPlayListener that holds this activity.
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, LeduTipsDialog.class);
			intent.putExtra("action", LeduConstants.ACTION_TRYPLAY);
			startActivity(intent);
			LeduCommplatform.getInstance(context).tryPlay(new LoginTryPlayListener(this));
		} else if (viewId == agreementView.getId()) {
			Intent intent = new Intent();
			intent.setClass(this, LeduTipsDialog.class);
			intent.putExtra("action", LeduConstants.ACTION_AGREEMENT);
			startActivity(intent);
		} else if (viewId == forgetPasswordView.getId()) {
			// Hands the forgot-password flow to the platform object and then calls hideContent on
			// this screen.
			LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
					.forgetPasswd();
			hideContent();
		} else if (viewId == delAccountButton.getId()) {
			// Clears only the account field; the password field keeps its text.
			accountEditText.setText("");
		} else if (viewId == accountLoginButton.getId()) {
			if(MetaUtils.isRepeatedCall()){
				return;
			}
			// Both values are trimmed before the checks and before sending. For example, "  abc "
			// becomes "abc", and a password of only spaces counts as empty and shows the password
			// tip.
			username = accountEditText.getText().toString().trim();
			password = passwordEditText.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(
						context,
						getResources().getString(
								ResourceUtils.getStringId(context,
										"username_cantempty_tips")),
						Toast.LENGTH_SHORT).show();
				return;
			} else if (TextUtils.isEmpty(password)) {
				Toast.makeText(
						context,
						getResources().getString(
								ResourceUtils.getStringId(context,
										"password_cantempty_tips")),
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Re-opens the gate that a failed record-cover reply may have closed. Passing
				// false keeps the tourist uuid out of this login.
				canSubmitLogin = true;
				submitPasswordLogin(false);
			}
		} else if (viewId == usernameRegisterButton.getId()) {
			LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
					.Register();
			hideContent();
		} else if (viewId == oneKeyRegisterButton.getId()) {
			requestOneKeyRegister(false);
		} else if (viewId == usernameRegisterButton.getId()) {
			LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
					.Register();
			hideContent();
		} else if (viewId == weixinLoginButton.getId()) {
			Log.d("TAG11", weixinAppId);
			if(MetaUtils.isRepeatedCall()){
				return;
			}
			// A WeChat auth request with the userinfo scope, sent through the wxApi that onCreate
			// created and registered with weixinAppId.
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "@123";
			wxApi.sendReq(req);
		} else if (viewId == qqLoginButton.getId()) {
			if(MetaUtils.isRepeatedCall()){
				return;
			}
			// A fresh Tencent instance is made on every tap from the platform's QQ app id. The
			// login starts from this activity with the "all" scope.
			tencent = Tencent
					.createInstance(
							LeduCommplatform.getInstance(
									LeduGameSdkApplication.getApplication())
									.getQQAppId(), getApplicationContext());
			qqUiListener = new LeduQQBaseUiListener(context);
			tencent.login(this, "all", qqUiListener);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: updateLoginOptions reads isWeixinInstalled and the views found by
		// bindViews, and bindListeners attaches to form fields that only updateLoginOptions looks
		// up.
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "md_user_login"));
		// The soft keyboard stays hidden when the screen opens, even though the form has text
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		weixinAppId = LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getWeixinAppId();

		wxApi = WXAPIFactory.createWXAPI(this, weixinAppId, true);
		// 将应用的appId注册到微信
		wxApi.registerApp(weixinAppId);
		// Only the not-installed case changes state; an installed WeChat leaves isWeixinInstalled
		// at its default true.
		if (wxApi.isWXAppInstalled()) {
		} else {
			isWeixinInstalled = false;
		}
		// Clears the password held in the shared user info before the form is shown. Only
		// handleRegisterResponse sets it again in this class.
		LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
				.getUserInfo().setPassword("");
		bindViews();
		updateLoginOptions();
		bindListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// The orientation is requested before super.onResume so the screen is set before the
		// activity becomes visible. A value of SCREEN_PORTRAIT means portrait and any other value means
		// landscape.
		if (LeduCommplatform.getInstance(this).getMdGameSdkSettings()
				.getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}

	/**
	 * Returns true when PackageManager has info for the package name, for example
	 * "com.tencent.mobileqq". NameNotFoundException is caught, its stack trace printed, and false
	 * returned.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager()
					.getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * A reply that is not valid JSON is ignored after the stack trace is printed. optInt gives 0
	 * for a missing "code", so a reply without one counts as a failure: it closes canSubmitLogin
	 * and shows "msg".
	 */
	final void handleRecordCoverResponse(String response) {

		JSONObject json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json != null) {
			int code = json.optInt("code");
			if (code != 200) {
				canSubmitLogin = false;
				String msg = json.optString("msg");
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				return;
			} else {
				// On code 200, record cover is requested with a LoginRecordCoverListener for this
				// activity. Then the platform's record cover listener is called with false.
				LeduCommplatform.getInstance(context).recordCover(
						new LoginRecordCoverListener(this));
				LeduCommplatform.getInstance(
						LeduGameSdkApplication.getApplication()).getRecordCoverListener().recordCoverCallBack(false);
			}

		}
	}

	private void bindViews() {
		// context must be set first, because later handlers and the third-party login read it.
		context = this;
		tryPlayLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this,
				"layout_login_tryplay"));
		noTryPlayLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(
				this, "layout_login_notryplay"));

		titleBarLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(
				this, "md_titlebar"));
		// The title is looked up inside the title bar layout, not in the whole window.
		titleView = (TextView) titleBarLayout.findViewById(ResourceUtils
				.getViewId(this, "md_title"));

		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(this,
				"md_close_btn"));
		backButton = (ImageView) findViewById(ResourceUtils.getViewId(this,
				"md_back_btn"));
		agreementView = (TextView) findViewById(ResourceUtils.getViewId(this,
				"md_tv_agreement"));

		// Only the third-party row and its two icons are found here. The login form fields are
		// found in updateLoginOptions, depending on the mode.
		thirdPartyLayout = (LinearLayout) findViewById(ResourceUtils
				.getViewId(this, "layout_login_third_party"));
		weixinLoginButton = (ImageView) findViewById(ResourceUtils
				.getViewId(this, "md_login_wx"));
		qqLoginButton = (ImageView) findViewById(ResourceUtils.getViewId(this,
				"md_login_qq"));

	}

	/**
	 * Both reply codes show "msg". Only a 200 reply with a "data" object changes state; a 200
	 * without "data" only shows the toast.
	 */
	final void handleTryPlayResponse(String response) {


		JSONObject json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json != null) {
			int code = json.optInt("code");
			if (code != 200) {
				String msg = json.optString("msg");
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			} else {
				String msg = json.optString("msg");
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				JSONObject resultJson = json.optJSONObject("data");
				if (resultJson != null) {
					String uuid = resultJson.optString("uuid");
					String ssid = resultJson.optString("ssid");
					long expireTime = resultJson.optLong("expireTime");
					// Missing flags default to 0 and map to false below; only the value 1 gives
					// true, so 2 also means false.
					int hasMobile = resultJson.optInt("hasMobile", 0);
					String mobile = resultJson.optString("mobile", "");
					String userName = resultJson
							.optString("userName");
					int hasRealInfo = resultJson.optInt("hasRealInfo", 0);
					String realName = resultJson.optString("realName");
					String idCard = resultJson.optString("idCard");
					String showNameType = resultJson
							.optString("showNameType");
					String headimg = resultJson.optString("headimg");
					String nickname = resultJson.optString("nickname");
					String platformUserName = resultJson.optString(
							"platformUserName", "");

					LeduUserInfo userInfo = LeduCommplatform.getInstance(this).getUserInfo();
					// Must be worked out before setUuid overwrites the old uuid. A null or
					// zero-length uuid means this is the first login, and that flag is passed to
					// the refresh call at the end.
					Boolean isFirstLogin = false;
					if (userInfo.getUuid() == null
							|| userInfo.getUuid().length() == 0) {
						isFirstLogin = true;
					}
					userInfo.setExpireTime(expireTime);
					userInfo.setHasMobile(hasMobile == 1);
					userInfo.setHasRealInfo(hasRealInfo == 1);
					userInfo.setRealName(realName);
					userInfo.setIdCard(idCard);
					userInfo.setUserName(userName);
					userInfo.setSsid(ssid);
					userInfo.setUuid(uuid);
					userInfo.setLogin(true);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(mobile);
					// The display name is the localized try-play account prefix followed by
					// userName, not a showName from the reply.
					userInfo.setShowName(context.getResources().getString(
							ResourceUtils.getStringId(context, "user_center_try_play_acount_name"))+userName);
					userInfo.setShowNameType(showNameType);
					userInfo.setHeadimg(headimg);
					userInfo.setNickname(nickname);
					// The updated object is set back on the platform and added to its account
					// logins, and then uuid and ssid are saved to preferences.
					LeduCommplatform.getInstance(this).setUserInfo(userInfo);
					LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
					PreferenceUtils.putValue(this, "uuid", uuid);
					PreferenceUtils.putValue(this, "ssid", ssid);
					// The toolbar service starts only when the SDK settings ask for it.
					if (LeduCommplatform
							.getInstance(
									LeduGameSdkApplication.getApplication())
							.getMdGameSdkSettings().isNeedToolbar()) {
						LeduCommplatform.getInstance(
								LeduGameSdkApplication.getApplication())
								.startToolbarService();
					}

				
					// Try-play uses refreshTryplayUserInfo, while the other login handlers call
					// refreshUserInfo.
					LeduCommplatform.getInstance(getApplicationContext())
							.refreshTryplayUserInfo(isFirstLogin);
				

				}
			}
		}
	}

	private void bindListeners() {

		// Only these two buttons are null-checked. The other fields are used directly and must
		// have been found by updateLoginOptions.
		if (tryPlayButton != null) {
			tryPlayButton.setOnClickListener(this);
		}

		if (oneKeyRegisterButton != null) {
			oneKeyRegisterButton.setOnClickListener(this);
		}
		this.usernameRegisterButton.setOnClickListener(this);
		this.agreementView.setOnClickListener(this);

		this.forgetPasswordView.setOnClickListener(this);
		this.delAccountButton.setOnClickListener(this);
		this.accountLoginButton.setOnClickListener(this);

		this.weixinLoginButton.setOnClickListener(this);
		this.qqLoginButton.setOnClickListener(this);

		// The account field's text watcher is given this activity.
		this.accountEditText.addTextChangedListener(new AccountTextWatcher(
				this));

		// A WeChat login success listener holding this activity is registered on the platform
		// object.
		LeduCommplatform.getInstance(LeduGameSdkApplication
				.getApplication())
				.setLeduWXLoginSuccessListener(new LoginWxSuccessListener(this));
	}

	/**
	 * Same parsing and user-info update as try-play. The differences are that the display name
	 * comes from the reply's "showName" and the refresh call is refreshUserInfo.
	 */
	final void handleAccountLoginResponse(String response) {

		JSONObject json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json != null) {
			int code = json.optInt("code");
			if (code != 200) {
				String msg = json.optString("msg");
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			} else {
				String msg = json.optString("msg");
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				JSONObject resultJson = json.optJSONObject("data");
				if (resultJson != null) {
					String uuid = resultJson.optString("uuid");
					String ssid = resultJson.optString("ssid");
					long expireTime = resultJson.optLong("expireTime");
					int hasMobile = resultJson.optInt("hasMobile", 0);
					String mobile = resultJson.optString("mobile", "");
					String userName = resultJson.optString("userName");
					int hasRealInfo = resultJson.optInt("hasRealInfo", 0);
					String realName = resultJson.optString("realName");
					String idCard = resultJson.optString("idCard");
					String showName = resultJson.optString("showName");
					String showNameType = resultJson.optString("showNameType");
					String platformUserName = resultJson.optString(
							"platformUserName", "");
					String headimg = resultJson.optString("headimg");
					String nickname = resultJson.optString("nickname");

					LeduUserInfo userInfo = LeduCommplatform.getInstance(this).getUserInfo();
					// Worked out from the stored uuid before setUuid replaces it. A null or
					// zero-length uuid gives true.
					Boolean isFirstLogin = false;
					if (userInfo.getUuid() == null
							|| userInfo.getUuid().length() == 0) {
						isFirstLogin = true;
					}
					userInfo.setExpireTime(expireTime);
					userInfo.setHasMobile(hasMobile == 1);
					userInfo.setHasRealInfo(hasRealInfo == 1);
					userInfo.setRealName(realName);
					userInfo.setIdCard(idCard);
					userInfo.setUserName(userName);
					userInfo.setSsid(ssid);
					userInfo.setUuid(uuid);
					userInfo.setLogin(true);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(mobile);
					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					userInfo.setHeadimg(headimg);
					userInfo.setNickname(nickname);
					LeduCommplatform.getInstance(this).setUserInfo(userInfo);
					LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
					PreferenceUtils.putValue(this, "uuid", uuid);
					PreferenceUtils.putValue(this, "ssid", ssid);
					if (LeduCommplatform
							.getInstance(
									LeduGameSdkApplication.getApplication())
							.getMdGameSdkSettings().isNeedToolbar()) {
						LeduCommplatform.getInstance(
								LeduGameSdkApplication.getApplication())
								.startToolbarService();
					}

					
					LeduCommplatform.getInstance(getApplicationContext())
							.refreshUserInfo(isFirstLogin);
					

				}

			}
		}

	}

	/**
	 * Hides the close and back icons, decides whether the third-party row and each login icon are
	 * shown, picks the form layout and its fields, and sets the title.
	 */
	private void updateLoginOptions() {

		closeButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.INVISIBLE);
		// The QQ app is detected by its package name, and WeChat by the flag set in onCreate.
		boolean qqInstalled = isPackageInstalled("com.tencent.mobileqq");
		// open states: "1" enabled, "2" disabled
		if ("2".equals(LeduCommplatform
				.getInstance(LeduGameSdkApplication.getApplication())
				.getQQOpenState())
				&& "2"
						.equals(LeduCommplatform
								.getInstance(
										LeduGameSdkApplication
												.getApplication())
								.getWeixinOpenState())) {
			thirdPartyLayout.setVisibility(View.GONE);
		}
		// The row is also hidden when neither app is installed, whatever the open states are.
		if (!isWeixinInstalled && !qqInstalled) {
			thirdPartyLayout.setVisibility(View.GONE);
		}
		// Example: QQ is "1", WeChat is "2" and QQ is not installed. The only option offered
		// cannot be used, so the row is hidden.
		if ("1".equals(LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getQQOpenState())
				&& "2".equals(LeduCommplatform
						.getInstance(
								LeduGameSdkApplication.getApplication())
						.getWeixinOpenState()) && !qqInstalled) {
			thirdPartyLayout.setVisibility(View.GONE);
		}

		if ("2".equals(LeduCommplatform
				.getInstance(LeduGameSdkApplication.getApplication())
				.getQQOpenState())
				&& "1"
						.equals(LeduCommplatform
								.getInstance(
										LeduGameSdkApplication
												.getApplication())
								.getWeixinOpenState()) && !isWeixinInstalled) {
			thirdPartyLayout.setVisibility(View.GONE);
		}

		// Each icon is visible only when its open state is "1" and its app is installed. Any other
		// state, including null, hides it.
		if ("1".equals(LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getQQOpenState())
				&& qqInstalled) {
			qqLoginButton.setVisibility(View.VISIBLE);
		} else {
			qqLoginButton.setVisibility(View.GONE);
		}

		if ("1".equals(LeduCommplatform
				.getInstance(LeduGameSdkApplication.getApplication())
				.getWeixinOpenState())
				&& isWeixinInstalled) {
			weixinLoginButton.setVisibility(View.VISIBLE);
		} else {
			weixinLoginButton.setVisibility(View.GONE);
		}

		// In first-login mode every form field comes from tryPlayLayout, which is made visible
		// while noTryPlayLayout is hidden.
		if (isFirstLoginMode) {
			tryPlayLayout.setVisibility(View.VISIBLE);
			noTryPlayLayout.setVisibility(View.GONE);
			tryPlayButton = (Button) tryPlayLayout.findViewById(ResourceUtils
					.getViewId(this, "btn_tryplay"));
			oneKeyRegisterButton = (Button) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"btn_one_key_register"));

			usernameRegisterButton = (Button) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"btn_username_register"));

			accountEditText = (EditText) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this, "et_account"));
			passwordEditText = (EditText) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"et_account_passwd"));
			forgetPasswordView = (TextView) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"tv_forget_passwd"));
			accountLoginButton = (Button) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"btn_account_login_submit"));
			delAccountButton = (ImageView) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"btn_del_account"));
		} else {
			tryPlayLayout.setVisibility(View.GONE);
			noTryPlayLayout.setVisibility(View.VISIBLE);
			oneKeyRegisterButton = (Button) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"btn_one_key_register"));

			usernameRegisterButton = (Button) noTryPlayLayout
					.findViewById(ResourceUtils.getViewId("btn_username_register"));

			accountEditText = (EditText) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this, "et_account"));
			passwordEditText = (EditText) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"et_account_passwd"));
			forgetPasswordView = (TextView) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"tv_forget_passwd"));
			accountLoginButton = (Button) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"btn_account_login_submit"));
			delAccountButton = (ImageView) tryPlayLayout
					.findViewById(ResourceUtils.getViewId(this,
							"btn_del_account"));
		}

		// Hides the try-play button when the SDK settings do not need tourist login.
		if (!LeduCommplatform
				.getInstance(LeduGameSdkApplication.getApplication())
				.getMdGameSdkSettings().isNeedTourist()) {
			tryPlayButton.setVisibility(View.GONE);
		}

		// Hides the one-key register button when the platform reports "2" for it.
		if ("2".equals(LeduCommplatform
				.getInstance(LeduGameSdkApplication.getApplication())
				.getOneKeyRegister())) {
			oneKeyRegisterButton.setVisibility(View.GONE);
		}
		
		titleView.setText(ResourceUtils.getStringId("maodou_gamecenter"));
	}

	/**
	 * Like the account handler, but it also stores the reply's "password" in the shared user info
	 * and reports a "userName" registration through EventUtils.
	 */
	final void handleRegisterResponse(String response) {

		JSONObject json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json != null) {
			int code = json.optInt("code");
			if (code != 200) {
				String msg = json.optString("msg");
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			} else {
				String msg = json.optString("msg");
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				JSONObject resultJson = json.optJSONObject("data");
				if (resultJson != null) {
					String uuid = resultJson.optString("uuid");
					String ssid = resultJson.optString("ssid");
					long expireTime = resultJson.optLong("expireTime");
					int hasMobile = resultJson.optInt("hasMobile", 0);
					String mobile = resultJson.optString("mobile", "");
					String userName = resultJson
							.optString("userName");
					int hasRealInfo = resultJson.optInt("hasRealInfo", 0);
					String realName = resultJson.optString("realName");
					String idCard = resultJson.optString("idCard");
					String showName = resultJson.optString("showName");
					String showNameType = resultJson
							.optString("showNameType");
					String platformUserName = resultJson.optString(
							"platformUserName", "");
					String headimg = resultJson.optString("headimg");
					String nickname = resultJson.optString("nickname");
					String passwd = resultJson.optString("password");

					LeduUserInfo userInfo = LeduCommplatform.getInstance(this).getUserInfo();
					// The uuid is checked before it is overwritten. A missing or zero-length
					// stored uuid marks this as the first login.
					Boolean isFirstLogin = false;
					if (userInfo.getUuid() == null
							|| userInfo.getUuid().length() == 0) {
						isFirstLogin = true;
					}
					userInfo.setExpireTime(expireTime);
					userInfo.setHasMobile(hasMobile == 1);
					userInfo.setHasRealInfo(hasRealInfo == 1);
					userInfo.setRealName(realName);
					userInfo.setIdCard(idCard);
					userInfo.setUserName(userName);
					userInfo.setSsid(ssid);
					userInfo.setUuid(uuid);
					userInfo.setLogin(true);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(mobile);
					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					userInfo.setHeadimg(headimg);
					userInfo.setNickname(nickname);
					userInfo.setPassword(passwd);
					LeduCommplatform.getInstance(this).setUserInfo(userInfo);
					LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
					// The registration event is reported only after the user info is set and added
					// to account logins.
					EventUtils.setRegister("userName", true);
					PreferenceUtils.putValue(this, "uuid", uuid);
					PreferenceUtils.putValue(this, "ssid", ssid);
					if (LeduCommplatform
							.getInstance(
									LeduGameSdkApplication.getApplication())
							.getMdGameSdkSettings().isNeedToolbar()) {
						LeduCommplatform.getInstance(
								LeduGameSdkApplication.getApplication())
								.startToolbarService();
					}

					
					LeduCommplatform.getInstance(getApplicationContext())
							.refreshUserInfo(isFirstLogin);
	
				}
			}
		}
	}

	/**
	 * Uses context rather than this for the toasts and platform calls. Real-name, ID card and
	 * real-info fields are not set here, so the shared user info keeps whatever values it already
	 * had for them.
	 */
	public void handleWeixinLoginResponse(String response) {

		JSONObject json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json != null) {
			int code = json.optInt("code");
			if (code != 200) {
				String msg = json.optString("msg");
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			} else {
				String msg = json.optString("msg");
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				JSONObject resultJson = json.optJSONObject("data");
				if (resultJson != null) {
					String uuid = resultJson.optString("uuid");
					String ssid = resultJson.optString("ssid");
					long expireTime = resultJson.optLong("expireTime");
					int hasMobile = resultJson.optInt("hasMobile", 0);
					String mobile = resultJson.optString("mobile", "");
					String userName = resultJson
							.optString("userName");
					String showName = resultJson.optString("showName");
					String showNameType = resultJson
							.optString("showNameType");
					String headimg = resultJson.optString("headimg");
					String nickname = resultJson.optString("nickname");
					String platformUserName = resultJson.optString(
							"platformUserName", "");

					LeduUserInfo userInfo = LeduCommplatform.getInstance(context)
							.getUserInfo();
					// Worked out before setUuid. A null or zero-length stored uuid gives true for
					// the refresh at the end.
					Boolean isFirstLogin = false;
					if (userInfo.getUuid() == null
							|| userInfo.getUuid().length() == 0) {
						isFirstLogin = true;
					}
					userInfo.setExpireTime(expireTime);
					userInfo.setHasMobile(hasMobile == 1);
					userInfo.setUserName(userName);
					userInfo.setSsid(ssid);
					userInfo.setUuid(uuid);
					userInfo.setLogin(true);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(mobile);
					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					userInfo.setHeadimg(headimg);
					userInfo.setNickname(nickname);
					LeduCommplatform.getInstance(context)
							.setUserInfo(userInfo);
					LeduCommplatform.getInstance(context).addAccountLogin(
							userInfo);
					Log.e("LEDUSDKTTREG", "===============" + "WEIXIN");
					// A "weixin" registration event is reported on every successful WeChat reply
					// that has data.
					EventUtils.setRegister("weixin", true);
					PreferenceUtils.putValue(context, "uuid", uuid);
					PreferenceUtils.putValue(context, "ssid", ssid);
					if (LeduCommplatform
							.getInstance(
									LeduGameSdkApplication.getApplication())
							.getMdGameSdkSettings().isNeedToolbar()) {
						LeduCommplatform.getInstance(
								LeduGameSdkApplication.getApplication())
								.startToolbarService();
					}

				
					LeduCommplatform.getInstance(
							context.getApplicationContext())
							.refreshUserInfo(isFirstLogin);
				}

			}
		}
	}

}
