/*
 * Registration screen with two tabs: a phone tab (a number plus a code requested by a button) and
 * a username/password tab. onCreate inflates the layout, finds every view by resource name through
 * ResourceUtils, opens the phone tab, and gives each control a listener object built with this
 * activity. Server replies arrive as JSON strings in onRegisterResult, onTokenResult and
 * onSendCodeResult. Each shows the server msg unless code is 200; on success it fills the shared
 * user info, stores a token and picks the next password step, or starts the code countdown on
 * handler. The isTourist intent extra turns the screen into a bind form, and onDestroy cancels any
 * pending countdown post.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduRegisterActivity extends LeduBaseActivity{
	
	/**
	 * context of the activity
	 */
	Context activityContext;
	/**
	 * title layout
	 */
	private LinearLayout titleBar;
	/**
	 * title text
	 */
	private TextView titleText;
	/**
	 * a button to close current dialog
	 */
	private ImageView closeButton;
	/**
	 * a button to back to previous dialog
	 */
	private ImageView backButton;
	/**
	 * Display when user enter username or password
	 */

	EditText usernameEdit;

	EditText passwordEdit;

	EditText phoneEdit;

	EditText phonePasswordEdit;

	/**
	 * Buttons to clear the input text
	 */
	ImageView clearUsernameButton;
	ImageView clearPhoneButton;
	/**
	 * Buttons to show/hide the password input
	 */
	ImageView togglePasswordButton;
	private LinearLayout usernameLayout;

	private LinearLayout phoneLayout;

	private Button phoneTabButton;
	private Button usernameTabButton;
	private Button phoneSubmitButton;
	private Button usernameSubmitButton;
	private LinearLayout hasAccountLayout;
	private TextView phoneAgreementText;
	private TextView hasAccountText;
	private TextView usernameAgreementText;
	Button phoneGetCodeButton;
	CheckBox usernameAgreementBox;
	CheckBox phoneAgreementBox;
	/**
	 * Holds which tab is showing, and onCreate sets it to true before the first switchRegisterTab
	 * call. It is a boxed Boolean, so it is null until then, and unboxing null throws
	 * NullPointerException.
	 */
	Boolean isPhoneTab;
	/**
	 * Shows one tab's layout and hides the other with GONE, so the hidden form takes no space. It
	 * then swaps the tab styles: the active tab gets md_btn_tab_on with md_green text, and the
	 * other gets md_btn_tab_grey with md_get_code text. Colour ids are resolved through
	 * activityContext, so that field must be assigned before the first call, as onCreate does.
	 */
	void switchRegisterTab(Boolean isPhoneTab) {
		if(isPhoneTab){
			phoneLayout.setVisibility(View.VISIBLE);
			usernameLayout.setVisibility(View.GONE);
			phoneTabButton.setBackgroundResource(ResourceUtils
					.getDrawableId(this, "md_btn_tab_on"));
			ColorStateList phoneTabColors = getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(activityContext, "md_green"));
			if (phoneTabColors!=null){
				phoneTabButton.setTextColor(phoneTabColors);
			}

			usernameTabButton.setBackgroundResource(ResourceUtils
					.getDrawableId(this, "md_btn_tab_grey"));
			ColorStateList usernameTabColors = getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(activityContext, "md_get_code"));
			if (usernameTabColors!=null){
				usernameTabButton.setTextColor(usernameTabColors);
			}
		}else{			
			phoneLayout.setVisibility(View.GONE);
			usernameLayout.setVisibility(View.VISIBLE);
			phoneTabButton.setBackgroundResource(ResourceUtils
					.getDrawableId(activityContext, "md_btn_tab_grey"));
			ColorStateList phoneTabColors = getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(activityContext, "md_get_code"));
			if (phoneTabColors!=null){
				phoneTabButton.setTextColor(phoneTabColors);
			}

			usernameTabButton.setBackgroundResource(ResourceUtils
					.getDrawableId(this, "md_btn_tab_on"));
			ColorStateList usernameTabColors = getBaseContext().getResources().getColorStateList(ResourceUtils.getColorId(activityContext, "md_green"));
			if (usernameTabColors!=null){
				usernameTabButton.setTextColor(usernameTabColors);
			}
		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout and each view below are found by resource name at runtime. Renaming an id or
		// layout in the XML therefore means changing the matching string here too.
		setContentView(ResourceUtils.getLayoutId(this, "md_user_register"));
		// Keeps the soft keyboard hidden when the screen first appears, instead of opening it for
		// the first field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Must be set before switchRegisterTab runs further down, because that method resolves
		// colour ids through this field.
		activityContext = this;
		phoneLayout = (LinearLayout)findViewById(ResourceUtils.getViewId(this, "layout_phone_reg"));
		usernameLayout = (LinearLayout)findViewById(ResourceUtils.getViewId(this, "layout_username_reg"));
		titleBar = (LinearLayout)findViewById(ResourceUtils.getViewId(this, "md_titlebar"));
		titleText = (TextView) titleBar.findViewById(ResourceUtils.getViewId(this,
				"md_title"));
		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(this,
				"md_close_btn"));
		backButton = (ImageView) findViewById(ResourceUtils.getViewId(this,
				"md_back_btn"));
		hasAccountLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "layout_has_account"));
		hasAccountText = (TextView) hasAccountLayout.findViewById(ResourceUtils.getViewId(this, "tv_has_account"));
		// getBooleanExtra defaults to false, so the has-account row is only made visible when the
		// caller passes isTourist as true. The same extra is read again below to relabel the
		// submit buttons.
		if (getIntent().getBooleanExtra("isTourist",false)){
			hasAccountLayout.setVisibility(View.VISIBLE);
		}
		usernameTabButton = (Button) findViewById(ResourceUtils.getViewId(this,
				"btn_username_reg"));
		phoneTabButton = (Button) findViewById(ResourceUtils.getViewId(this,
				"btn_phone_reg"));
		// Phone-tab views are searched only within phoneLayout, and username-tab views only within
		// usernameLayout, so each lookup matches inside its own form.
		phoneEdit = (EditText) phoneLayout.findViewById(ResourceUtils.getViewId(this,
				"et_phone"));
		phonePasswordEdit = (EditText) phoneLayout.findViewById(ResourceUtils.getViewId(this,
				"et_phone_passwd"));
		phoneGetCodeButton = (Button) phoneLayout
				.findViewById(ResourceUtils.getViewId(this, "btn_getpasswd"));
		clearPhoneButton = (ImageView) phoneLayout.findViewById(ResourceUtils.getViewId(this,
				"btn_del_phone"));
		phoneSubmitButton = (Button) phoneLayout.findViewById(ResourceUtils.getViewId(this,
				"btn_reg_submit"));
		phoneAgreementText = (TextView) phoneLayout.findViewById(ResourceUtils.getViewId(this, "tv_phone_agreement"));
		phoneAgreementBox = phoneLayout.findViewById(ResourceUtils.getViewId(this, "cb_phone_agreement"));
		usernameEdit = (EditText) usernameLayout.findViewById(ResourceUtils.getViewId(this,
				"et_username"));
		passwordEdit = (EditText) usernameLayout.findViewById(ResourceUtils.getViewId(this,
				"et_passwd"));
		usernameSubmitButton = (Button) usernameLayout.findViewById(ResourceUtils.getViewId(this,
				"btn_submit"));
		clearUsernameButton = (ImageView) usernameLayout.findViewById(ResourceUtils.getViewId(this,
				"btn_del_username"));
		togglePasswordButton = (ImageView) usernameLayout.findViewById(ResourceUtils.getViewId(this,
				"btn_hide_passwd"));
		usernameAgreementText = (TextView) usernameLayout.findViewById(ResourceUtils.getViewId(this, "tv_agreement"));
		usernameAgreementBox = usernameLayout.findViewById(ResourceUtils.getViewId(this, "cb_agreement"));

		titleText.setText( ResourceUtils
				.getStringId("maodou_gamecenter"));

		// Both phone-tab fields open a numeric keyboard and accept digits only.
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		phonePasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// INVISIBLE hides the clear buttons but keeps their space, so the input rows do not shift
		// if the buttons are shown later.
		clearPhoneButton.setVisibility(View.INVISIBLE);
		clearUsernameButton.setVisibility(View.INVISIBLE);

		// The screen always opens on the phone tab. switchRegisterTab is called directly because
		// no tab click has happened yet.
		isPhoneTab = true;
		switchRegisterTab(isPhoneTab);

		// 游客绑定时提交按钮显示为“绑定”
		if (getIntent().getBooleanExtra("isTourist",false)){
			// setText receives a string resource id from ResourceUtils here, replacing the button
			// label for tourist binding.
			usernameSubmitButton.setText(ResourceUtils.getStringId("bind"));
			phoneSubmitButton.setText(ResourceUtils.getStringId("bind"));
		}


		//设置监听器

		// 帐号输入，监听删除图片的状态变换
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
		togglePasswordButton
				.setOnClickListener(new RegisterPasswordVisibilityListener(this));
		usernameTabButton.setOnClickListener(new RegisterUsernameTabListener(this));
		phoneTabButton.setOnClickListener(new RegisterPhoneTabListener(this));

		backButton.setOnClickListener(new RegisterBackListener(this));
		closeButton.setOnClickListener(new RegisterCloseListener(this));
		// 清除输入
		clearUsernameButton.setOnClickListener(new RegisterClearListener(this));
		clearPhoneButton.setOnClickListener(new ClearInputListener(this));
		//获取验证码
		phoneGetCodeButton.setOnClickListener(new GetCodeClickListener(this));

		usernameAgreementText.setOnClickListener(new RegisterUsernameTipsClickListener(this));
		hasAccountText.setOnClickListener(new AccountBindClickListener(this));

		phoneAgreementText.setOnClickListener(new RegisterPhoneTipsClickListener(this));
		phoneSubmitButton.setOnClickListener(new PhoneRegisterClickListener(this));
		usernameSubmitButton.setOnClickListener(new UsernameRegisterClickListener(this));
	}

	// 注册请求结果处理
	void onRegisterResult(String resultStr) {
		// Malformed JSON only prints a stack trace and leaves resultJson null, so the method
		// returns with no toast and no state change.
		JSONObject resultJson = null;
		try {
			resultJson = new JSONObject(resultStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (resultJson != null) {
			// optInt yields 0 when code is missing or not numeric, which counts as failure.
			// optString yields an empty string when msg is missing, so the toast can be blank.
			int code = resultJson.optInt("code");
			if (code != 200) {
				String msg = resultJson.optString("msg");
				Toast.makeText(this,
						msg,
						Toast.LENGTH_SHORT).show();
			} else {
				// login success
				String msg = resultJson.optString("msg");
				Toast.makeText(this,
						msg,
						Toast.LENGTH_SHORT).show();
				// A 200 reply with no data object still shows its msg toast but updates nothing.
				// For example, {"code":200,"msg":"ok","data":{"uuid":"u1","hasMobile":1}} gives
				// uuid u1 and hasMobile true. The missing hasRealInfo falls back to 0 and so
				// becomes false, and missing strings become empty.
				JSONObject data = resultJson.optJSONObject("data");
				if (data != null) {
					// 登录成功
					String uuid = data.optString("uuid");
					String ssid = data.optString("ssid");
					long expireTime = data.optLong("expireTime");
					// Flags arrive as integers, and only 1 maps to true in the setters below, so
					// 0, 2 or a missing key all mean false.
					int hasMobile = data.optInt("hasMobile", 0);
					String userName = data.optString("userName");
					int hasRealInfo = data.optInt("hasRealInfo", 0);// 是否已经实名了
					String realName = data.optString("realName");
					String idCard = data.optString("idCard");
					String showName = data.optString("showName");
					String showNameType = data.optString("showNameType");
					String headimg = data.optString("headimg");
					String nickname = data.optString("nickname");
					String platformUserName=data.optString("platformUserName","");
					String mobile = data.optString("mobile","");
					Boolean isFirstLogin = false;
					// This updates the shared user object in place. isFirstLogin is true only when
					// no uuid was stored before this registration, meaning this is a first login
					// rather than a tourist bind.
					LeduUserInfo user = LeduCommplatform.getInstance(this)
							.getUserInfo();
					if (user.getUuid() == null || user.getUuid().length() == 0) {
						isFirstLogin = true;
					}
					// The first-login check above has to stay ahead of setUuid, because setUuid
					// overwrites the stored value that the check reads.
					user.setExpireTime(expireTime);
					user.setHasMobile(hasMobile == 1);
					user.setHasRealInfo(hasRealInfo == 1);
					user.setRealName(realName);
					user.setIdCard(idCard);
					user.setUserName(userName);
					user.setSsid(ssid);
					user.setUuid(uuid);
					user.setLogin(true);
					user.setPlatformUserName(platformUserName);
					user.setBindPhoneNum(mobile);
					user.setShowName(showName);
					user.setShowNameType(showNameType);
					user.setHeadimg(headimg);
					user.setNickname(nickname);

					LeduCommplatform.getInstance(this).setUserInfo(user);

					LeduCommplatform.getInstance(this).addAccountLogin(user);
					Log.e("LEDUSDKTTIREG","=================");
					// Reports a registration event with the fixed label userName, whichever tab
					// submitted the form.
					EventUtils.setRegister("userName", true);

					// The new uuid and ssid are also written to preferences, separately from the
					// in-memory user object.
					PreferenceUtils.putValue(LeduRegisterActivity.this, "uuid", uuid);
					PreferenceUtils.putValue(LeduRegisterActivity.this, "ssid", ssid);
					// 返回一个 boolean 值,用于判断是否需要显示登录后的“游戏工具栏”小按钮
					// 如果需要显示游戏工具栏，调用startToolbarService方法
					boolean needToolbar = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar();
					if(needToolbar){
						LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
					}
					// Receives the isFirstLogin value that was computed before the user object was
					// overwritten.
					LeduCommplatform.getInstance(getApplicationContext()).refreshUserInfoReg(isFirstLogin);
				}
			}
		}
	}
	
	/**
	 * 获取token token即可进行绑定也可进行查询,下一步会进行设置密码，再进行绑定
	 *
	 * @param resultStr
	 */
	final void onTokenResult(String resultStr) {

		// Follows the same parsing pattern as onRegisterResult. Bad JSON is silent, a code other
		// than 200 shows msg, and a 200 reply shows msg before data is read.
		JSONObject jsonObject = null;
	    try {
			jsonObject = new JSONObject(resultStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			int code = jsonObject.optInt("code");
			if (code != 200) {
				String msg = jsonObject.optString("msg");
				Toast.makeText(this,
						msg,
						Toast.LENGTH_SHORT).show();
			} else {
				String msg = jsonObject.optString("msg");
				Toast.makeText(this,
						msg,
						Toast.LENGTH_SHORT).show();
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					// 获取token成功
					String token = data.optString("token");
					// The token is stored before the next step is chosen from the isTourist extra.
					// Tourists go to setPhonePasswordTourist and everyone else goes to
					// setPhonePassword.
					LeduCommplatform.getInstance(this).setToken(token);
					if (getIntent().getBooleanExtra("isTourist",false)){
						LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setPhonePasswordTourist();
					}else {
						LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setPhonePassword();
					}
				}
			}
		}

	}


	int countdownSeconds = 60;
	boolean passwordHidden = false; // whether the password field is masked; its eye button flips it
	/**
	 * The countdown for the code button starts at 60 seconds. Handler is created during field
	 * initialisation, so it binds to the Looper of the thread that constructs the activity, which
	 * is the main thread.
	 */
	Handler handler = new Handler();

	// 验证码倒计时
	Runnable countdownTask = new CountdownRunnable(this);

	/**
	 * 发送验证码结果处理，成功后开始倒计时
	 */
	final void onSendCodeResult(String resultStr) {

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resultStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			int code = jsonObject.optInt("code");
			if (code != 200) {
				String msg = jsonObject.optString("msg");
				Toast.makeText(this,
						msg,
						Toast.LENGTH_SHORT).show();
			} else {
				// A zero delay still queues countdownTask on the main message queue instead of
				// running it inline, and the success toast shows right after the post.
				handler.postDelayed(countdownTask,0);
				Toast.makeText(this,ResourceUtils.getStringId("sendcode_success"),Toast.LENGTH_SHORT).show();
			}
		}

	}


	@Override
	protected void onDestroy() {
		// Removes every pending post of countdownTask before teardown, so no countdown tick runs
		// against the views of a destroyed activity.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Orientation is chosen from the SDK setting each time the screen resumes. SCREEN_PORTRAIT selects
		// portrait, and every other value forces landscape.
		if (LeduCommplatform.getInstance(this).getMdGameSdkSettings()
				.getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
}
