/*
 * Screen for setting a password on the current account. onCreate inflates the layout, bindViews
 * finds the views and shows the new password in plain text, and setListeners attaches a listener
 * built with this activity to each control. The server reply arrives in onSetPasswdResult as a
 * JSON string. On success only platformUserName is copied onto the shared user info, the account
 * is recorded with addAccountLogin, and ActivityStack.finishAllActivities is called.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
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
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduSetPasswdActivity extends LeduBaseActivity{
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

	EditText newPasswordEdit;
	
	/**
	 * Buttons to show/hide the password input
	 */
	ImageView togglePasswordButton;
	private Button submitButton;


	/**
	 * Whether the new password is masked; the visibility toggle flips it.
	 */
	boolean passwordHidden = false;
	

 
	/**
	 *设置密码结果
	 * @param resultStr
	 */
	final void onSetPasswdResult(String resultStr) {

		// Bad JSON only prints a stack trace, and nothing is shown or changed.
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
				// The success toast is shown before data is checked. A 200 reply without data
				// therefore shows success but updates nothing and calls nothing that closes
				// screens.
				Toast.makeText(activityContext,
						getResources().getString(ResourceUtils.getStringId(activityContext,"set_passwd_success_tips")),
						Toast.LENGTH_SHORT).show();
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					// A missing platformUserName is passed to the user object as an empty string.
					String platformUserName = data.optString("platformUserName", "");
					// The user is fetched and saved through the instance obtained with the
					// application object, while addAccountLogin uses the instance obtained with
					// this activity.
					LeduUserInfo user = LeduCommplatform.getInstance(
							LeduGameSdkApplication.getApplication()).getUserInfo();
					user.setPlatformUserName(platformUserName);
					LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setUserInfo(user);
					LeduCommplatform.getInstance(this).addAccountLogin(user);
					ActivityStack.getInstance().finishAllActivities();
				}
			}
		}
	}

	
    // 绑定控件
	private void bindViews() {
		activityContext = this;
		titleText =(TextView)findViewById(ResourceUtils.getViewId(activityContext, "md_title"));
		titleText.setText(activityContext.getResources().getString(ResourceUtils.getStringId(activityContext, "set_passwd")));
		backButton =(ImageView)findViewById(ResourceUtils.getViewId(activityContext, "md_back_btn"));
		closeButton =(ImageView)findViewById(ResourceUtils.getViewId(activityContext, "md_close_btn"));		
		newPasswordEdit = (EditText) findViewById(ResourceUtils.getViewId(activityContext, "et_new_passwd"));
		togglePasswordButton = (ImageView) findViewById(ResourceUtils.getViewId(activityContext, "btn_hide_passwd"));
		//新密码密码默认是明文
		newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		submitButton = (Button) findViewById(ResourceUtils.getViewId(activityContext, "btn_submit"));
		
	}
	
	
	private void setListeners() {
		//返回前一页
		backButton.setOnClickListener(new SetPasswdBackListener(this));
        //关闭当前登录
		closeButton.setOnClickListener(new SetPasswdCloseListener(this));
		//隐藏明文 明文和暗文切换
		togglePasswordButton.setOnClickListener(new TogglePasswdVisibilityListener(this));
		//提交新密码
		submitButton.setOnClickListener(new SetPasswdSubmitListener(this));
	}

	/**
	 * oncreat
	 */
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(ResourceUtils.getLayoutId(this, "md_set_passwd_activity"));
	        // bindViews must follow setContentView so its lookups find the inflated views. It must
	        // also come before setListeners, which uses the fields bindViews sets.
	        bindViews();	        
	        setListeners();
	   }
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// A setting of SCREEN_PORTRAIT selects portrait, and any other value forces landscape. This is applied
		// before super.onResume.
		if (LeduCommplatform.getInstance(activityContext).getMdGameSdkSettings()
				.getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// Orientation is requested before super.onResume, so it is already set when the base class
		// resume runs.
		super.onResume();
	}
}
