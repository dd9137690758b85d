/*
 * Performs the same SMS-code password reset as LeduFindPasswdActivity, with the same layout, but
 * takes the account from the platform's current user info instead of intent extras. initViews
 * copies the bound phone number, uuid and ssid from that user info and shows the number masked.
 * onCreate then sends a code to that number straight away. A successful send starts countdownTask
 * on handler, and a successful verification hands the returned pwd_token to resetPasswdNew before
 * finishing the screen. onDestroy removes the countdown task.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.SendMobileCodeRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduNewFindPasswdActivity extends LeduBaseActivity {
	private TextView titleView;
	private TextView tipsView;
	private ImageView backButton;
	private ImageView closeButton;
	private Button submitButton;

	/**
	 * Both the number codes are sent to and the source of the masked number in the tips.
	 */
	private String bindPhoneNum;
	/**
	 * uuid and ssid are copied once in initViews. They are not refreshed if the user info changes
	 * while this screen is open.
	 */
	String uuid;
	String ssid;

	EditText codeEdit;
	Button getCodeButton;

	/**
	 * Starting value of the countdown that countdownTask runs after a code is sent.
	 */
	int countdownSeconds = 60;

	/**
	 * Created when the activity is constructed on the main thread, so posted tasks run on the main
	 * thread.
	 */
	Handler handler = new Handler();

	Runnable countdownTask = new NewFindPasswdCountdownTask(this);

	Context context;

	/**
	 * A 200 reply without a data object does nothing. A missing pwd_token becomes "" and is still
	 * passed to resetPasswdNew.
	 */
	final void onVerifyCodeResponse(String response) {
		JSONObject data, json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		if (json != null) {
			int code = json.optInt("code");
			if (code != 200) {
				Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
			} else {
				data = json.optJSONObject("data");

				if (data != null) {
					resetPassword(data.optString("pwd_token", ""));

					finish();
				}
			}
		}
	}

	final void onSendCodeResponse(String response) {
		JSONObject json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (json != null) {
			int code = json.optInt("code");

			if (code != 200) {
				Toast.makeText(LeduNewFindPasswdActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
			} else {
				// A delay of 0 starts the countdown on the next pass of the main looper rather
				// than inline.
				handler.postDelayed(countdownTask, 0);

				Toast.makeText(LeduNewFindPasswdActivity.this,
						ResourceUtils.getStringId("sendcode_success"), Toast.LENGTH_SHORT).show();

			}
		}
	}

	private void resetPassword(String pwdToken) {
		// Only the token is passed here, unlike resetPasswd, which also takes the user name.
		LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
				.resetPasswdNew( pwdToken);
	}

	private void initViews() {
		// Requires the platform to hold user info with a bound phone number already set.
		LeduUserInfo userInfo = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo();
		bindPhoneNum = userInfo.getBindPhoneNum();
		uuid = userInfo.getUuid();
		ssid = userInfo.getSsid();

		// mask the middle digits of the phone number
		String mobileHead = bindPhoneNum.substring(0, 3);

		String mobileTail = bindPhoneNum.substring(7);

		// Needs at least 7 characters. For example, 13800001111 gives head 138 and tail 1111,
		// displayed as 138****1111.
		String dispMobile = mobileHead + "****" + mobileTail;

		context = this;

		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
		titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "find_passwd")));
		backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
		// With close hidden, back is the visible way off this screen.
		closeButton.setVisibility(View.GONE);
		codeEdit = (EditText) findViewById(ResourceUtils.getViewId(context, "et_code"));
		tipsView = (TextView) findViewById(ResourceUtils.getViewId(context, "tv_find_passwd"));
		String tips = context.getResources().getString(ResourceUtils.getStringId(context, "find_passwd_tips"));
		// replaceAll swaps every PHONE_NUM placeholder. Its first argument is read as a regex,
		// which matches literally here.
		tipsView.setText(tips.replaceAll("PHONE_NUM", dispMobile));

		submitButton = (Button) findViewById(ResourceUtils.getViewId(context, "btn_submit"));

		getCodeButton = (Button) findViewById(ResourceUtils.getViewId(context, "btn_getpasswd"));

		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	private void initListeners() {
		backButton.setOnClickListener(new NewFindPasswdBackListener(this));

		closeButton.setOnClickListener(new NewFindPasswdCloseListener(this));

		getCodeButton.setOnClickListener(new NewFindPasswdGetCodeListener(this));

		submitButton.setOnClickListener(new NewFindPasswdSubmitListener(this));
	}

	final void sendCode() {
		SendMobileCodeRequest request = new SendMobileCodeRequest();
		request.mobile = bindPhoneNum;
		request.post(new NewFindPasswdSendCodeCallback(this, this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getLayoutId(this, "md_find_passwd_activity"));

		initViews();
		initListeners();

		// A code goes to the bound number as soon as the screen opens, without waiting for a tap
		// on getCodeButton.
		sendCode();
	}

	@Override
	protected void onDestroy() {
		// Removing the pending posts stops the countdown from running after the activity is
		// destroyed.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		if (LeduCommplatform.getInstance(context).getMdGameSdkSettings()
				.getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
}
