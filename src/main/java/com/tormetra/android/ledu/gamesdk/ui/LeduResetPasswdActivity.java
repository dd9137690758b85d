/*
 * Screen for choosing a new password after a reset. onCreate inflates the layout, bindViews reads
 * the platform_user_name and pwd_token intent extras and binds the views, and setListeners gives
 * each control a listener built with this activity. The server reply reaches onResetResult as a
 * JSON string. On success it fills the shared user info, saves uuid and ssid to preferences, and
 * refreshes the user info. It then starts the toolbar service when the settings ask for it, and
 * finally calls ActivityStack.finishAllActivities.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduResetPasswdActivity extends LeduBaseActivity{
	/**
	 * context of the activity
	 */
	Context activityContext;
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
	 * The new password input
	 */

	EditText passwordEdit;

	/**
	 * Whether the password is masked; the visibility toggle flips it.
	 */
	boolean passwordHidden = false;
	
	/**
	 * Buttons to show/hide the password input
	 */
	ImageView togglePasswordButton;
	private Button submitButton;
	String platformUserName;
	/**
	 * Both values come from intent extras in bindViews and are null when the caller left them out.
	 */
	String pwdToken;

	/**
	 * register/forget password result
	 * @param resultStr
	 */
	final void onResetResult(String resultStr) {

		// Bad JSON only prints a stack trace, and with no parsed object nothing is shown.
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
				Toast.makeText(activityContext,
						msg,
						Toast.LENGTH_SHORT).show();
			} else {
				// Unlike the failure branch, a 200 reply without a data object shows no toast and
				// changes nothing.
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					// 登录成功
					Toast.makeText(activityContext,
							getResources().getString(ResourceUtils.getStringId(activityContext, "reset_passwd_success")),
							Toast.LENGTH_SHORT).show();
					String uuid = data.optString("uuid");
					String ssid = data.optString("ssid");
					long expireTime = data.optLong("expireTime");
					// Integer flags become true only when they equal 1; missing keys default to 0
					// and so become false.
					int hasMobile = data.optInt("hasMobile",0);
					String mobile = data.optString("mobile","");
					String userName = data.optString("userName");
					int hasRealInfo = data.optInt("hasRealInfo",0);// 是否已经实名了
					String realName = data.optString("realName");
					String idCard = data.optString("idCard");			
					String showName = data.optString("showName");
					String showNameType = data.optString("showNameType");
					String headimg = data.optString("headimg");
					String nickname = data.optString("nickname");
					String platformUserName=data.optString("platformUserName","");
					// isFirstLogin is true only when no uuid was stored before this reset, so the
					// refresh below knows whether this is a first login.
					Boolean isFirstLogin = false;
					LeduUserInfo user = LeduCommplatform.getInstance(this).getUserInfo();
					if (user.getUuid() == null || user.getUuid().length() == 0){
						isFirstLogin = true;
					}
					user.setExpireTime(expireTime);
					user.setHasMobile(hasMobile==1);
					user.setHasRealInfo(hasRealInfo==1);
					user.setRealName(realName);
					user.setIdCard(idCard);
					user.setUserName(userName);
					user.setSsid(ssid);
					user.setUuid(uuid);
					user.setLogin(true);
					user.setShowName(showName);
					user.setShowNameType(showNameType);
					user.setHeadimg(headimg);
					user.setNickname(nickname);
					user.setPlatformUserName(platformUserName);
					user.setBindPhoneNum(mobile);
					LeduCommplatform.getInstance(this).setUserInfo(user);

					LeduCommplatform.getInstance(this).addAccountLogin(user);


					PreferenceUtils.putValue(LeduResetPasswdActivity.this, "uuid", uuid);
					PreferenceUtils.putValue(LeduResetPasswdActivity.this, "ssid", ssid);
					// Here the refresh runs before the toolbar check, and finishAllActivities
					// comes last, after the user state and preferences are saved.
					LeduCommplatform.getInstance(getApplicationContext()).refreshUserInfo(isFirstLogin);
					// 返回一个 boolean 值,用于判断是否需要显示登录后的“游戏工具栏”小按钮
					// 如果需要显示游戏工具栏，调用startToolbarService方法
					boolean needToolbar = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar();
					if(needToolbar){
						LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
					}
					ActivityStack.getInstance().finishAllActivities();
				}
			}
		}
	}	
    // 绑定控件
	private void bindViews() {
		// Extras are read first, and getStringExtra returns null when an extra is absent.
		platformUserName = getIntent().getStringExtra("platform_user_name");
		pwdToken = getIntent().getStringExtra("pwd_token");
		activityContext = this;
		titleText =(TextView)findViewById(ResourceUtils.getViewId(activityContext, "md_title"));
		titleText.setText(activityContext.getResources().getString(ResourceUtils.getStringId(activityContext, "reset_passwd")));
		backButton =(ImageView)findViewById(ResourceUtils.getViewId(activityContext, "md_back_btn"));
		closeButton =(ImageView)findViewById(ResourceUtils.getViewId(activityContext, "md_close_btn"));
		
		// The close button is removed with GONE, so the listener attached to it later cannot be
		// triggered by a tap.
		closeButton.setVisibility(View.GONE);
		passwordEdit = (EditText) findViewById(ResourceUtils.getViewId(activityContext, "et_passwd"));
		togglePasswordButton = (ImageView) findViewById(ResourceUtils.getViewId(activityContext, "btn_hide_passwd"));
		//密码输入默认是明文
		passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		submitButton = (Button) findViewById(ResourceUtils.getViewId(activityContext, "btn_submit"));
		
	}
	
	
	private void setListeners() {
		//返回前一页
		backButton.setOnClickListener(new ResetPasswdBackListener(this));
        //关闭当前登录
		closeButton.setOnClickListener(new ResetPasswdCloseListener(this));
		//隐藏明文 明文和暗文切换
		togglePasswordButton.setOnClickListener(new ResetPasswdVisibilityToggleListener(this));
		//提交新密码
		submitButton.setOnClickListener(new ResetPasswdSubmitListener(this));
	}

	/**
	 * oncreat
	 */
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(ResourceUtils.getLayoutId(this, "md_reset_passwd_activity"));
	        // bindViews must follow setContentView so its findViewById calls see the inflated
	        // layout. It must also come before setListeners, which dereferences the fields
	        // bindViews fills.
	        bindViews();	        
	        setListeners();
	   }
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Uses activityContext, which is set in bindViews during onCreate, so it is non-null
		// before onResume. A setting of SCREEN_PORTRAIT selects portrait, and anything else selects landscape.
		if (LeduCommplatform.getInstance(activityContext).getMdGameSdkSettings()
				.getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
}
