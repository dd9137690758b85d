/*
 * Lets the user set a new password and, when the server accepts it, signs the user in again with
 * the account it returns. onCreate inflates the layout, then initViews caches the views plus the
 * uuid, ssid and pwd_token the request needs, and bindListeners attaches click listeners that each
 * receive this activity. handleResetResult takes the server's JSON reply. On success it copies the
 * returned account into the platform's shared user info, saves uuid and ssid to preferences,
 * refreshes the user, may start the toolbar service and finishes every activity on the stack.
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

public class LeduNewResetPasswdActivity extends LeduBaseActivity {

	private Button submitButton;
	
	private TextView titleView;
	private ImageView backButton;
	private ImageView closeButton;
	
	/**
	 * These fields are package-private, as are the ones below, so classes in the same package can
	 * read them; the listener classes built in bindListeners are in this package.
	 */
	EditText passwdEdit;
	EditText passwdAgainEdit;
	ImageView hidePasswdButton;
	ImageView hidePasswdAgainButton;
	
	Context context;
	/**
	 * Copied from the platform's user info in initViews. pwdToken comes from the launching
	 * intent's pwd_token extra and is null if that extra is absent.
	 */
	String uuid;
	String ssid;
	String pwdToken;
	/**
	 * Both flags start false, which matches initViews showing the text of both fields unmasked.
	 */
	boolean passwordHidden = false;
	boolean passwordAgainHidden = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "md_new_reset_passwd_activity"));
		
		// initViews must run first because bindListeners attaches listeners to the views it looks
		// up.
		initViews();
		bindListeners();
	}

	private void initViews() {
		LeduUserInfo userInfo = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo();
		uuid = userInfo.getUuid();
		ssid = userInfo.getSsid();
		pwdToken = getIntent().getStringExtra("pwd_token");
		context = this;
		
		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
		titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "reset_passwd")));
		backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
		// The close button is hidden in this title bar, but bindListeners still gives it a
		// listener.
		closeButton.setVisibility(View.GONE);
		passwdEdit = ((EditText) findViewById(ResourceUtils.getViewId(context, "et_passwd")));
		passwdAgainEdit = ((EditText) findViewById(ResourceUtils.getViewId(context, "et_passwd_again")));
		hidePasswdButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "btn_hide_passwd"));
		hidePasswdAgainButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "btn_hide_passwd_again"));
		
		// HideReturnsTransformationMethod displays characters as typed, so both password fields
		// start readable.
		passwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		passwdAgainEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		
		submitButton = ((Button) findViewById(ResourceUtils.getViewId(context, "btn_submit")));
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(new NewResetPasswdBackClickListener(this));
		closeButton.setOnClickListener(new NewResetPasswdCloseClickListener(this));
		hidePasswdButton.setOnClickListener(new NewResetPasswdPasswdToggleListener(this));
		hidePasswdAgainButton.setOnClickListener(new NewResetPasswdConfirmToggleListener(this));
		submitButton.setOnClickListener(new NewResetPasswdSubmitListener(this));
	}
	
	/**
	 * Called with the raw reply to the reset request. Unparseable text only prints a stack trace
	 * and changes nothing. Any code other than 200 shows the server's msg as a toast, including a
	 * missing code, which optInt reads as 0. Code 200 without a data object returns silently, with
	 * no toast.
	 */
	final void handleResetResult(String resultString) {
        JSONObject jsonObject = null;
        try {
        	jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        if (jsonObject != null) {
         	if (jsonObject.optInt("code") != 200){ 
                Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                	return;
                }
                
                Toast.makeText(context, getResources().getString(ResourceUtils.getStringId(context, "reset_passwd_success")), Toast.LENGTH_SHORT).show();
                
                // These locals shadow the uuid and ssid fields, which keep their values from
                // before the reset. Absent string keys read as empty strings through optString.
                String uuid = data.optString("uuid");
				String ssid = data.optString("ssid");
				long expireTime 		= data.optLong("expireTime");
    			int hasMobile   		= data.optInt("hasMobile", 0);
    			String mobile   		= data.optString("mobile", "");
    			String userName 		= data.optString("userName");
    			int hasRealInfo 		= data.optInt("hasRealInfo", 0);
    			String realName 		= data.optString("realName");
    			String idCard   		= data.optString("idCard");
    			String showName   		= data.optString("showName");
    			String showNameType   	= data.optString("showNameType");
    			String headimg   		= data.optString("headimg");
    			String nickname   		= data.optString("nickname");
    			String platformUserName = data.optString("platformUserName", "");
    			
				// This must be computed before setUuid below overwrites the stored uuid. A null or
				// empty uuid there means no account was signed in, so refreshUserInfo is told this
				// is a first login.
				Boolean isFirstLogin = false;
		    	LeduUserInfo userInfo = LeduCommplatform.getInstance(this).getUserInfo();
		    	if(userInfo.getUuid() == null || userInfo.getUuid().length() == 0){
		    		isFirstLogin = true;
		    	}

		    	userInfo.setExpireTime(expireTime);
		    	// Only the value 1 counts as true; 0, a missing key or any other number gives
		    	// false.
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
				// The same user object, now marked logged in, is set as current and also added to
				// the stored accounts. Its uuid and ssid are then written to preferences.
				LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
	    		PreferenceUtils.putValue(this, "uuid", uuid);
	    		PreferenceUtils.putValue(this, "ssid", ssid);

	    		LeduCommplatform.getInstance(getApplicationContext()).refreshUserInfo(isFirstLogin);
	    		
	    		if(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()){
	    			LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
	    		}
	    		
	    		// This runs last, after the session is saved, and closes this screen along with
	    		// the rest of the stack.
	    		ActivityStack.getInstance().finishAllActivities();
            }
        }
	}
	
	@Override  
	public void onPause() {  
	    super.onPause(); 
	}  

	@Override  
	public void onResume() {
		// The orientation is requested before super.onResume, following the SDK settings: portrait
		// for SCREEN_PORTRAIT, landscape for any other value.
		if (LeduCommplatform.getInstance(context).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume(); 
	}
}
