/*
 * Collects feedback text and submits it as a SuggestPostRequest tagged with the current user's
 * uuid. initViews binds the views, sets the title, hides the back button and attaches back, close
 * and submit listeners, each given this activity. submitFeedback sends whatever the content field
 * holds. handleSubmitResponse turns the JSON reply into a toast and closes the activity on
 * success.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.SuggestPostRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduFeedbackActivity extends LeduBaseActivity {
	private TextView titleView;
	private ImageView backButton;
	private ImageView closeButton;

	EditText contentEdit;
	private Button submitButton;

	Context context;

	/**
	 * Starts empty. This class never copies contentEdit into it, so it must be assigned before
	 * submitFeedback runs or an empty suggestion is sent.
	 */
	String content = "";

	/**
	 * An unparsable reply only prints a stack trace. Any code other than 200, including 0 when
	 * "code" is missing, toasts the server's "msg".
	 */
	final void handleSubmitResponse(String response) {
		JSONObject json = null;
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
				Toast.makeText(context,
						context.getResources().getString(ResourceUtils.getStringId(context, "feedback_success")),
						Toast.LENGTH_SHORT).show();

				closeActivity();
			}
		}
	}

	private void initViews() {
		context = this;

		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));

		backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));

		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));

		contentEdit = (EditText) findViewById(ResourceUtils.getViewId(context, "content_et"));
		
		
		submitButton = (Button) findViewById(ResourceUtils.getViewId(context, "submit_btn"));
		
		
		titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "feedback_title")));

		// The back button gets a listener but stays GONE, so it cannot be tapped and the close
		// button is the visible exit.
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new FeedbackBackListener(this));

		closeButton.setOnClickListener(new FeedbackCloseListener(this));

		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	final void submitFeedback() {
		SuggestPostRequest request = new SuggestPostRequest();
		// Requires the platform to hold user info. The uuid is read when feedback is submitted,
		// not when the screen opens.
		request.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
		request.suggest = content;

		request.get(new FeedbackRequestCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getLayoutId(this, "md_feedback_activity"));

		// Keeps the soft keyboard from opening on its own when the window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		initViews();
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
