/*
 * Builds the user center screen from the shared user info: onCreate loads the layout, initViews
 * looks up the views and shows or hides buttons by account kind, and setListeners attaches a click
 * handler to each action button. The account kind is decided in a fixed order: tourist accounts
 * first, then accounts whose platform user name has at most one character, then ordinary accounts
 * split by whether a mobile is bound. context is set in initViews, so onResume, which reads the
 * orientation setting through it, relies on onCreate having run first.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

public class LeduUserCenterActivity extends LeduBaseActivity { 
	private ImageView backImageView;
	private ImageView closeImageView;
	private TextView titleView;
	private ImageView tipsImageView;
	private TextView userNameView;
	private TextView coinView;
	private Button registerAccountButton;
	private Button passwordButton;
	private Button changePasswordButton;
	private Button bindPhoneButton;
	private Button switchAccountButton;
	private Button realInfoButton;
	private Button showRealInfoButton;
	private Button changePhoneButton;
	TextView phoneNumView;
	private TextView bindPhoneTitleView;
	private TextView bindPhoneView;
	private TextView setPasswordIntroView;
	Context context;
	LeduUserInfo userInfo;
	
	/**
	 * Reports whether a package is known to the package manager: a NameNotFoundException leaves
	 * packageInfo null, which returns false, and its stack trace is printed.
	 */
	final boolean isPackageInstalled(String packageName) {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(packageName, 0);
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
	
	private void initViews() {
		// context is this activity and must be set before the lookups below, which pass it to
		// ResourceUtils.
		context = this;
		titleView = (TextView)findViewById(ResourceUtils.getViewId(context, "md_title"));
		backImageView = (ImageView)findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
		closeImageView = (ImageView)findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
		userNameView = (TextView)findViewById(ResourceUtils.getViewId(context, "user_tv"));
		coinView = (TextView)findViewById(ResourceUtils.getViewId(context, "dou_tv"));
		registerAccountButton = (Button)findViewById(ResourceUtils.getViewId(context, "btn_register_account"));
		passwordButton = (Button)findViewById(ResourceUtils.getViewId(context, "btn_passwd"));
		changePasswordButton = (Button)findViewById(ResourceUtils.getViewId(context, "btn_change_passwd"));
		bindPhoneButton = (Button)findViewById(ResourceUtils.getViewId(context, "btn_bind_phone"));
		changePhoneButton = (Button)findViewById(ResourceUtils.getViewId(context, "btn_change_phone"));
		switchAccountButton = (Button)findViewById(ResourceUtils.getViewId(context, "btn_switch_account"));
		realInfoButton = (Button)findViewById(ResourceUtils.getViewId(context, "btn_real_info"));
		showRealInfoButton = (Button)findViewById(ResourceUtils.getViewId(context, "btn_show_real_info"));
		phoneNumView = (TextView)findViewById(ResourceUtils.getViewId(context, "phone_num"));
		setPasswordIntroView = (TextView)findViewById(ResourceUtils.getViewId(context, "set_passwd_intro"));
		bindPhoneTitleView = (TextView)findViewById(ResourceUtils.getViewId(context, "bindphone_title_tv"));
		bindPhoneView = (TextView)findViewById(ResourceUtils.getViewId(context, "bindphone_tv"));
		
		tipsImageView = (ImageView)findViewById(ResourceUtils.getViewId(context, "ledu_tips"));
		tipsImageView.setOnClickListener(new UserCenterTipsListener(this));
		titleView.setText(context.getResources().getString(
				ResourceUtils.getStringId(context, "user_center")));
		coinView.setText(String.valueOf(LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getUserInfo().getCoin()));

		// 将返回按钮隐藏
		backImageView.setVisibility(View.GONE);
		closeImageView.setOnClickListener(new UserCenterCloseListener(this));

		phoneNumView.setOnClickListener(new QqServiceClickListener(this));
		
		userInfo = LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getUserInfo();
		// Only one of the two real-info buttons stays: the show button when real info exists, the
		// fill-in button otherwise; the tourist branch below hides both.
		if (userInfo.isHasRealInfo()) {
			realInfoButton.setVisibility(View.GONE);
		} else {
			showRealInfoButton.setVisibility(View.GONE);
		}
        // Accounts shown by a QQ or WeChat name never get the change-password button.
        if ("qq".equals(userInfo.getShowNameType()) || "weixin".equals(userInfo.getShowNameType())) {
        	changePasswordButton.setVisibility(View.GONE);
        }
  
		// These branches only hide views or reveal views that were hidden, so a button hidden
		// above stays hidden whichever branch runs.
		if (userInfo.isTourist()) {
			// A tourist sees a try-play prefix before the user name, and the register button is
			// relabelled to bind the account; every password, phone and real-info button is
			// hidden.
			String tryPlayNamePrefix = context.getResources()
					.getString(ResourceUtils.getStringId(context, "user_center_try_play_acount_name"));
			String bindUserText = context.getResources()
					.getString(ResourceUtils.getStringId(context, "user_center_bind_user")); 
			String showName = tryPlayNamePrefix
					+ userInfo.getUserName();
			userNameView.setText(showName);
			registerAccountButton.setText(bindUserText);
			passwordButton.setVisibility(View.GONE);
			changePasswordButton.setVisibility(View.GONE);
			bindPhoneButton.setVisibility(View.GONE);
			changePhoneButton.setVisibility(View.GONE);
			realInfoButton.setVisibility(View.GONE);
			showRealInfoButton.setVisibility(View.GONE);
		} else if (userInfo.getPlatformUserName().length() <= 1) {
			userNameView.setText(userInfo.getBindPhoneNum());
			registerAccountButton.setVisibility(View.GONE);
			bindPhoneButton.setVisibility(View.GONE);
			changePhoneButton.setVisibility(View.GONE);
			changePasswordButton.setVisibility(View.GONE);
			setPasswordIntroView.setVisibility(View.VISIBLE);
		} else {
			// Without a bound mobile the bind-phone button stays, while the change-phone and
			// set-password buttons are hidden.
			if (!userInfo.isHasMobile()) {
				userNameView.setText(userInfo.getShowName());
				registerAccountButton.setVisibility(View.GONE);
				changePhoneButton.setVisibility(View.GONE);
				passwordButton.setVisibility(View.GONE);
			} else {
				userNameView.setText(userInfo.getShowName());
				bindPhoneTitleView.setVisibility(View.VISIBLE);
				bindPhoneView.setVisibility(View.VISIBLE);

				// The number is masked by keeping its first three characters and everything from
				// index 8; an 11-digit 12345678901 becomes 123*****901.
				String bindPhoneNum = LeduCommplatform.getInstance(
						LeduGameSdkApplication.getApplication()).getUserInfo().getBindPhoneNum();
				String phoneHead = bindPhoneNum.substring(0, 3);
				String phoneTail = bindPhoneNum.substring(8);
				String hidePhoneNum = phoneHead + "*****"
						+ phoneTail;
				bindPhoneView.setText(hidePhoneNum);

				registerAccountButton.setVisibility(View.GONE);
				bindPhoneButton.setVisibility(View.GONE);
				passwordButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Every button gets its handler here, including ones initViews hid; GONE views cannot be
	 * clicked, so those handlers stay idle.
	 */
	private void setListeners() {
		registerAccountButton.setOnClickListener(new BindOrRegisterClickListener(this));
		passwordButton.setOnClickListener(new SetPasswordClickListener(this));
		changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
		bindPhoneButton.setOnClickListener(new BindPhoneClickListener(this));
		realInfoButton.setOnClickListener(new ChangeRealInfoClickListener(this));
	    showRealInfoButton.setOnClickListener(new ShowRealInfoClickListener(this));
		changePhoneButton.setOnClickListener(new UserCenterChangePhoneListener(this));
		switchAccountButton.setOnClickListener(new UserCenterSwitchAccountListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "md_user_center_activity"));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// initViews must run before setListeners, since the listener targets are the fields it
		// assigns; the other order would hit null buttons.
		initViews();
		setListeners();
	}
	
	@Override public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Orientation value SCREEN_PORTRAIT selects portrait; any other value forces landscape. It is applied
		// before super.onResume so the activity resumes in the requested orientation.
		if (LeduCommplatform.getInstance(context).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}

}
