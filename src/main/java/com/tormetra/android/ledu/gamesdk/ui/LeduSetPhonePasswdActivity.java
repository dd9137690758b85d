/*
 * Shows a screen with one password field, a title, and back, close, visibility-toggle and submit
 * controls, each wired to its own listener object in onCreate. handleLoginResponse takes a server
 * response string and, when its code is 200 and a data object is present, does several things: it
 * copies the account fields into the shared LeduUserInfo, writes uuid and ssid to preferences,
 * stores the token and refreshes the mobile user info. initViews must run before initListeners and
 * onResume, because both use the views and the context that it assigns.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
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
import com.ss.android.common.lib.EventUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置手机账号密码
 */
public class LeduSetPhonePasswdActivity extends LeduBaseActivity {
	private ImageView backButton;
	private ImageView closeButton;
	EditText newPasswdEdit;
	private Button submitButton;
	private TextView titleView;
	
	Context context;
	ImageView hidePasswdButton;
	
	/**
	 * Package-private, like newPasswdEdit and hidePasswdButton, so other classes in this package,
	 * such as the listener objects, can read and change it. It starts false, which matches the
	 * plain-text transformation that initViews sets on the field.
	 */
	boolean passwordHidden = false;
		
	

	/**
	 * Parses the response as JSON. A string that is not valid JSON is only logged, which leaves
	 * resultJson null, so nothing else happens. Any code other than 200, including a missing code
	 * (read as 0), only shows the server's msg as a toast. Code 200 shows the same toast and then
	 * applies the data object.
	 */
	final void handleLoginResponse(String responseStr) {
		JSONObject resultJson = null;
		try {
			resultJson = new JSONObject(responseStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (resultJson != null) {
			if (resultJson.optInt("code") != 200) {
				Toast.makeText(LeduGameSdkApplication.getApplication(), resultJson.optString("msg"), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(LeduGameSdkApplication.getApplication(), resultJson.optString("msg"), Toast.LENGTH_SHORT).show();
				JSONObject dataJson = resultJson.optJSONObject("data");
				if (dataJson != null) {
					String uuid = dataJson.optString("uuid");
					String ssid = dataJson.optString("ssid");
					long expireTime = dataJson.optLong("expireTime");
					int hasMobile = dataJson.optInt("hasMobile", 0);
					String userName = dataJson.optString("userName");
					int hasRealInfo = dataJson.optInt("hasRealInfo", 0);
					String realName = dataJson.optString("realName");
					String idCard = dataJson.optString("idCard");
					String showName = dataJson.optString("showName");
					String showNameType = dataJson.optString("showNameType");
					String headimg = dataJson.optString("headimg");
					String nickname = dataJson.optString("nickname");
					String platformUserName = dataJson.optString("platformUserName", "");
					String mobile = dataJson.optString("mobile","");

					// 一次性保存所有相关用户信息
					LeduUserInfo infos = LeduCommplatform.getInstance(this).getUserInfo();
					// The user info object is taken from LeduCommplatform, updated field by field
					// and then set back. Only the fields listed here are written.
					infos.setExpireTime(expireTime);
					// The server sends these flags as integers. Only 1 counts as true, and a
					// missing hasMobile or hasRealInfo defaults to 0, which becomes false.
					infos.setHasMobile(hasMobile==1);
					infos.setHasRealInfo(hasRealInfo==1);
					infos.setRealName(realName);
					infos.setIdCard(idCard);
					infos.setUserName(userName);
					infos.setSsid(ssid);
					infos.setUuid(uuid);
					infos.setLogin(true);
					infos.setShowName(showName);
					infos.setShowNameType(showNameType);
					infos.setHeadimg(headimg);
					infos.setNickname(nickname);
					infos.setPlatformUserName(platformUserName);
					infos.setBindPhoneNum(mobile);
					LeduCommplatform.getInstance(this).setUserInfo(infos);
					LeduCommplatform.getInstance(this).addAccountLogin(infos);

					Log.e("LEDUSDKTTREG", "===============MOBILE");
					EventUtils.setRegister("mobile", true);
					
					// uuid and ssid are also written to preferences under the keys "uuid" and
					// "ssid", in addition to the in-memory user info.
					PreferenceUtils.putValue(LeduGameSdkApplication.getApplication(), "uuid", uuid);
					PreferenceUtils.putValue(LeduGameSdkApplication.getApplication(), "ssid", ssid);

					// The toolbar service starts only when the SDK settings ask for a toolbar. The
					// empty branch does nothing.
					if (!LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
					} else {
						LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
					}
					String token = dataJson.optString("token");
					LeduCommplatform.getInstance(this).setToken(token);
					
					// Runs last, after the user info and the token are both in place.
					LeduCommplatform.getInstance(this).refreshUserInfoMobile(true);
				}
			}
		}
	}
	private void initViews() {
		context = LeduSetPhonePasswdActivity.this;
		// Views and strings are looked up by resource name through ResourceUtils, so each name
		// used here must exist in the layout that onCreate sets.
		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
		titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "set_passwd")));

		backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
		newPasswdEdit = (EditText) findViewById(ResourceUtils.getViewId(context, "et_new_passwd"));
		hidePasswdButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "btn_hide_passwd"));
		// HideReturnsTransformationMethod shows the typed characters, so the field starts with the
		// password visible.
		newPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		submitButton = (Button) findViewById(ResourceUtils.getViewId(context,"btn_submit"));
	}
	
	private void initListeners() {
		backButton.setOnClickListener(new SetPhonePasswdBackListener(this));
		closeButton.setOnClickListener(new SetPhonePasswdCloseListener(this));
		hidePasswdButton.setOnClickListener(new TogglePhonePasswdVisibilityListener(this));
		submitButton.setOnClickListener(new SetPhonePasswdSubmitListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(ResourceUtils.getLayoutId(this, "md_set_phone_passwd_activity"));
		initViews();
		initListeners();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		// A screen orientation setting of SCREEN_PORTRAIT locks the screen to portrait, and any other value
		// locks it to landscape. This is set before super.onResume().
		if (LeduCommplatform.getInstance(context).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); }		
		super.onResume();
	}

}
