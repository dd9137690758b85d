/*
 * Asks for a username, checks whether the account has a bound phone, and sends the user to the
 * matching recovery flow. initViews and initListeners wire the title, username field and buttons,
 * with the listeners handed this activity. handleQueryResponse reads "mobile" from a successful
 * reply's data. An empty value calls the platform's forgetPasswdNoBindPhone; otherwise findPasswd
 * is called with username and mobile. Either branch then finishes this screen.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduForgetPasswdActivity extends LeduBaseActivity {
	private TextView titleView;
	private ImageView backButton;
	private ImageView closeButton;
	EditText usernameEdit;

	private Button submitButton;

	Context context;

	/**
	 * Passed to findPasswd when the reply arrives. This class never assigns it, so it must be set
	 * before handleQueryResponse runs.
	 */
	String username;

	/**
	 * An unparsable reply or a missing data object leaves the screen open. A non-200 code,
	 * including 0 when absent, toasts "msg".
	 */
	final void handleQueryResponse(String response) {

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

					// Because of the "" default, a missing "mobile" and an empty one both have
					// length 0 and pick the no-bind flow.
					String mobile = data.optString("mobile", "");

					// no bound phone number: use the alternative flow
					if (mobile.length() < 1) {
						startNoBindPhoneFlow();
					} else {
						startFindPasswdFlow(mobile);
					}

					// Runs after either flow is started, so this screen is finished whichever
					// branch was taken.
					finish();
				}
			}
		}
	}

	private void startFindPasswdFlow(String mobile) {
		LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).findPasswd(username, mobile);
	}

	private void initViews() {
		context = this;

		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
		titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "forget_passwd")));
		backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
		// With close hidden, back is the visible way off this screen.
		closeButton.setVisibility(View.GONE);
		usernameEdit = (EditText) findViewById(ResourceUtils.getViewId(context, "et_username"));
		submitButton = (Button) findViewById(ResourceUtils.getViewId(context, "btn_submit"));
	}

	private void initListeners() {
		backButton.setOnClickListener(new ForgetPasswdBackListener(this));

		closeButton.setOnClickListener(new ForgetPasswdCloseListener(this));

		submitButton.setOnClickListener(new ForgetPasswdSubmitListener(this));
	}

	private void startNoBindPhoneFlow() {
		LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).forgetPasswdNoBindPhone();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "md_forget_passwd_activity"));

		initViews();
		initListeners();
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
