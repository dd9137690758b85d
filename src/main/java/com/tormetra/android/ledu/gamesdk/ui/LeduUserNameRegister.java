/*
 * Screen for registering an account with a user name and password. initViews finds the views and
 * starts the password field in plain text, setListeners wires the clear, back, close, visibility
 * and submit buttons, and handleRegisterResult takes the server's JSON reply to a registration. On
 * a 200 code it copies the returned account fields into the shared user info, passes it to
 * addAccountLogin, stores uuid and ssid in preferences, may start the toolbar service, and finally
 * refreshes the user info.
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
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduUserNameRegister extends LeduBaseActivity {
	private ImageView backImageView;
	private ImageView closeImageView;
	private TextView titleView;
	EditText usernameEditText;
	ImageView clearUsernameButton;
	EditText passwordEditText;
	ImageView hidePasswordButton;
	private Button submitButton;

	Context context;
	boolean passwordHidden = false;
	
	/**
	 * Malformed JSON is only logged: registerJsonObj stays null and the method does nothing more,
	 * not even a toast.
	 */
	final void handleRegisterResult(String data) {
		 JSONObject registerJsonObj = null; 
	        try {
				registerJsonObj = new JSONObject(data); 
			} catch (JSONException e1) { 
				e1.printStackTrace();
			}
	        if (registerJsonObj != null) {
	        	int code = registerJsonObj.optInt("code");
	 	    	// Any code other than 200, including a missing one that optInt reads as 0, shows
	 	    	// the server's msg text.
	 	    	if (code != 200) {
	 	    		Toast.makeText(context, registerJsonObj.optString("msg"), Toast.LENGTH_SHORT).show();
	 	    	} else {
	 	    		String tip = getResources().getString(ResourceUtils.getStringId(context, "username_register_success_tips"));
	 	    		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	 	    		JSONObject innerDataJsonObj = registerJsonObj.optJSONObject("data");
	 	    		// The success toast is shown even when the data object is absent; in that case
	 	    		// no user state changes.
	 	    		if (innerDataJsonObj != null) {
	 	    			String uuid = innerDataJsonObj.optString("uuid");
	 	    			String ssid = innerDataJsonObj.optString("ssid");
						long expireTime = innerDataJsonObj.optLong("expireTime");
						// hasMobile and hasRealInfo are 0/1 flags defaulting to 0, so a missing
						// key becomes false below; a missing mobile becomes an empty string.
						int hasMobile = innerDataJsonObj.optInt("hasMobile", 0);
						int hasRealInfo = innerDataJsonObj.optInt("hasRealInfo", 0);
						String realName = innerDataJsonObj.optString("realName");
						String idCard = innerDataJsonObj.optString("idCard");
						String userName = innerDataJsonObj.optString("userName");
						String showName = innerDataJsonObj.optString("showName");
						String showNameType = innerDataJsonObj.optString("showNameType");
						String headimg = innerDataJsonObj.optString("headimg");
						String nickname = innerDataJsonObj.optString("nickname");
						String platformUserName = innerDataJsonObj.optString("platformUserName");
						String bindPhoneNum = innerDataJsonObj.optString("mobile", "");
	 	    			
						// 之前没有 uuid 时为 true
						boolean isFirstLogin = false;
						// The first-login check reads the old uuid, so it has to run before
						// setUuid below overwrites it; otherwise it would test the new value.
						LeduUserInfo userInfo = LeduCommplatform.getInstance(this).getUserInfo();
						if ( userInfo.getUuid() == null || userInfo.getUuid().length() == 0 ) {
							isFirstLogin = true;
						}
						// Each field from the reply overwrites the stored value, so empty strings
						// that optString returns for missing keys replace earlier values too.
						userInfo.setExpireTime(expireTime);
						userInfo.setHasMobile(hasMobile == 1);
						userInfo.setHasRealInfo(hasRealInfo == 1);
						userInfo.setRealName(realName);
						userInfo.setIdCard(idCard);
						userInfo.setUserName(userName);
						userInfo.setSsid(ssid);
						userInfo.setUuid(uuid);
						userInfo.setLogin(true);
						
						userInfo.setShowName(showName);
						userInfo.setShowNameType(showNameType);
						userInfo.setHeadimg(headimg);
						userInfo.setNickname(nickname);
						userInfo.setPlatformUserName(platformUserName);
						userInfo.setBindPhoneNum(bindPhoneNum);
						// The same user info object is stored back and then passed to
						// addAccountLogin.
						LeduCommplatform.getInstance(this).setUserInfo(userInfo);
						  
						LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
						
						// 登录完成后， 记录 uuid ssid 
						PreferenceUtils.putValue(this, "uuid", uuid);	
						PreferenceUtils.putValue(this, "ssid", ssid);
			
						// The toolbar service is started only when the SDK settings ask for a
						// toolbar.
						if ( LeduCommplatform.getInstance( LeduGameSdkApplication.getApplication() ).
								getMdGameSdkSettings().isNeedToolbar()) {
							LeduCommplatform.getInstance( LeduGameSdkApplication.getApplication() ).startToolbarService(  );		 
						} 
		            	
						// Runs last, after the user info and preferences are updated, with the
						// first-login flag computed earlier.
						LeduCommplatform.getInstance( getApplicationContext() ).refreshUserInfo( isFirstLogin ); 
	 	    		}
	 	    	} 
	        }
	}
	
	/**
	 * Back and close both close this screen and return to the page below, as on the other screens.
	 */
	void showRegisterPage() {
		closeActivity();
	}
	
	private void initViews() {
		// context must be assigned before the ResourceUtils lookups that take it.
		context = this;
		
		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
		titleView.setText(context.getResources().getString(
				ResourceUtils.getStringId(context, "maodou_gamecenter")));
		
		backImageView = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
		closeImageView = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
		
		usernameEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "et_username"));
		clearUsernameButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "btn_del_username"));
		
		passwordEditText = (EditText)findViewById(ResourceUtils.getViewId(context, "et_passwd"));
		hidePasswordButton = (ImageView)findViewById(ResourceUtils.getViewId(context, "btn_hide_passwd"));
		// The password starts visible, matching passwordHidden being false at construction.
		passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		
		submitButton = (Button) findViewById(ResourceUtils.getViewId(context, "btn_submit"));
		// The clear button starts invisible before the text watcher is attached.
		clearUsernameButton.setVisibility(View.INVISIBLE);
		usernameEditText.addTextChangedListener(new UserNameRegisterTextWatcher(this));
	}
	
	private void setListeners() {
		// Runs after initViews, whose fields these calls dereference.
		clearUsernameButton.setOnClickListener(new ClearInputClickListener(this));
		backImageView.setOnClickListener(new UserNameRegisterBackListener(this));
		closeImageView.setOnClickListener(new UserNameRegisterCloseListener(this));
		hidePasswordButton.setOnClickListener(new PasswordVisibilityClickListener(this));
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "md_username_register"));
		initViews();
		setListeners();
	}
	
	@Override public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Value SCREEN_PORTRAIT means portrait; anything else is landscape.
		if (LeduCommplatform.getInstance(context).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
}
