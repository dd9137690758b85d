/*
 * Collects the user's current password before real-name information can be changed, and opens
 * LeduChangeRealInfoActivity once the server accepts it. onCreate loads the layout, initViews
 * binds views by resource name through ResourceUtils, and initListeners attaches four listener
 * objects that each receive this activity. handleVerifyResponse parses the server's JSON reply. A
 * success that carries a data object starts the next screen with the returned token. onResume
 * locks the orientation from the SDK settings.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.WindowManager;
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

public class LeduChangeRealInfoCheckActivity extends LeduBaseActivity {
	private TextView titleView;

	private ImageView backButton;
	private ImageView closeButton;

	/**
	 * Package-visible, like hidePasswdButton, context and passwordHidden, so classes in this
	 * package, including the listeners handed this activity, can access them.
	 */
	EditText currentPasswdEdit;
	ImageView hidePasswdButton;
	private Button submitButton;

	Context context;

	/**
	 * Starts false because initViews puts the password field into visible-text mode.
	 */
	boolean passwordHidden = false;

	/**
	 * If parsing fails, the stack trace is printed, json stays null and nothing is shown. A
	 * missing "code" reads as 0 and so counts as a failure, which toasts "msg" (empty when
	 * absent).
	 */
	final void handleVerifyResponse(String response) {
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
				// A 200 reply without a "data" object leaves the screen open with no message.
				data = json.optJSONObject("data");
				if (data != null) {
					Intent intent = new Intent();
					// The intent is started from the Application context rather than an Activity,
					// and Android requires FLAG_ACTIVITY_NEW_TASK for that.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					intent.setClass(LeduGameSdkApplication.getApplication(), LeduChangeRealInfoActivity.class);
					intent.putExtra("token", data.optString("token"));
					LeduGameSdkApplication.getApplication().startActivity(intent);
					closeActivity();

				}
			}
		}

	}

	private void initViews() {
		// context is assigned only here, so onResume and the response handler rely on onCreate
		// having run initViews first.
		context = this;

		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
		titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "change_realinfo")));

		backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));

		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));

		currentPasswdEdit = (EditText) findViewById(ResourceUtils.getViewId(context, "et_current_passwd"));

		hidePasswdButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "btn_hide_passwd"));

		currentPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		submitButton = (Button) findViewById(ResourceUtils.getViewId(context, "btn_submit"));
	}

	private void initListeners() {
		backButton.setOnClickListener(new ChangeRealInfoCheckBackListener(this));

		closeButton.setOnClickListener(new ChangeRealInfoCheckCloseListener(this));

		hidePasswdButton.setOnClickListener(new ChangeRealInfoCheckHidePasswdListener(this));

		submitButton.setOnClickListener(new ChangeRealInfoCheckSubmitListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getLayoutId(this, "md_change_realinfo_check_activity"));

		// Keeps the soft keyboard from opening on its own when the window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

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

			// Any orientation setting other than SCREEN_PORTRAIT falls through to landscape below.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		super.onResume();
	}

}
