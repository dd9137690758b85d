/*
 * Confirms a password reset by SMS code for an account named in the launching intent's extras.
 * onCreate binds the views, attaches the listeners and immediately calls sendCode, which posts a
 * SendMobileCodeRequest for the stored number. onSendCodeResponse starts countdownTask on handler
 * when the server accepts the send, and onDestroy removes it. onVerifyCodeResponse passes a
 * successful reply's pwd_token, together with platformUserName, to the platform's resetPasswd and
 * then finishes this screen.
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
import com.tormetra.android.ledu.gamesdk.http.request.SendMobileCodeRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduFindPasswdActivity extends LeduBaseActivity {
	private TextView titleView;
	private TextView tipsView;
	private ImageView backButton;
	private ImageView closeButton;
	private Button submitButton;

	/**
	 * Read from the "mobile" extra. It is both the number the code is sent to and the source of
	 * the masked number shown in the tips.
	 */
	private String mobile;

	String platformUserName;

	EditText codeEdit;
	Button getCodeButton;

	/**
	 * Starting value of the countdown that countdownTask runs after a code is sent.
	 */
	int countdownSeconds = 60;

	/**
	 * Created when the activity is constructed on the main thread, so anything posted to it runs
	 * on the main thread.
	 */
	Handler handler = new Handler();

	Runnable countdownTask = new FindPasswdCountdownTask(this);

	Context context;

	/**
	 * A 200 reply without a data object does nothing. A missing pwd_token becomes "" and is still
	 * passed on.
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
				Toast.makeText(LeduFindPasswdActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
			} else {
				// A delay of 0 starts the countdown on the next pass of the main looper rather
				// than inline.
				handler.postDelayed(countdownTask, 0);

				// This getStringId takes only the name, and the returned int goes to the Toast
				// overload that loads a string resource.
				Toast.makeText(LeduFindPasswdActivity.this,
						ResourceUtils.getStringId("sendcode_success"), Toast.LENGTH_SHORT).show();

			}
		}
	}

	private void resetPassword(String pwdToken) {
		LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).resetPasswd(platformUserName, pwdToken);
	}

	private void initViews() {
		platformUserName = getIntent().getStringExtra("platform_user_name");

		mobile = getIntent().getStringExtra("mobile");

		// mask the middle digits of the phone number
		String mobileHead = mobile.substring(0, 3);

		String mobileTail = mobile.substring(7);

		// Requires a non-null number of at least 7 characters. For example, 13800001111 gives head
		// 138 and tail 1111, displayed as 138****1111.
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

		// Brings up a numeric keyboard for entering the code.
		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	private void initListeners() {
		backButton.setOnClickListener(new FindPasswdBackListener(this));

		closeButton.setOnClickListener(new FindPasswdCloseListener(this));

		getCodeButton.setOnClickListener(new FindPasswdGetCodeListener(this));

		submitButton.setOnClickListener(new FindPasswdSubmitListener(this));
	}

	final void sendCode() {
		SendMobileCodeRequest request = new SendMobileCodeRequest();
		request.mobile = mobile;
		request.post(new FindPasswdSendCodeCallback(this, this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getLayoutId(this, "md_find_passwd_activity"));

		initViews();
		initListeners();

		// A code is requested as soon as the screen opens, without waiting for a tap on
		// getCodeButton.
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
