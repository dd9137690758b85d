/*
 * Submit handler for the username tab of the register screen. It acts only when the username tab
 * is active and the click is not a repeat. It then checks, in order, the agreement box, a
 * non-empty name, a name that does not start with a digit and a non-empty password, and shows the
 * toast for the first failed check. When all pass, it posts a UsernameRegRequest that
 * UsernameRegisterCallback answers, and a tourist launch also sends the current user's uuid.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.http.request.UsernameRegRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class UsernameRegisterClickListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	UsernameRegisterClickListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		// While isPhoneTab is set, this click does nothing.
		if (!registerActivity.isPhoneTab) {
			if (!MetaUtils.isRepeatedCall()) {
				// Both fields are trimmed, so spaces-only input counts as empty and a leading
				// space cannot hide a first digit.
				String username = registerActivity.usernameEdit.getText()
						.toString().trim();
				String password = registerActivity.passwordEdit.getText()
						.toString().trim();
				Boolean isAgree = registerActivity.usernameAgreementBox
						.isChecked();
				
				// The later checks run only once the box is ticked, so a click shows at most one
				// toast.
				if (!isAgree) {
					Toast.makeText(
							registerActivity.activityContext,
							registerActivity
									.getResources()
									.getString(
											ResourceUtils
													.getStringId(
															registerActivity.activityContext,
															"agreement_tips")),
							Toast.LENGTH_SHORT).show();
				} else {
					if (TextUtils.isEmpty(username)) {
						Toast.makeText(
								registerActivity.activityContext,
								registerActivity
										.getResources()
										.getString(
												ResourceUtils
														.getStringId(
																registerActivity.activityContext,
																"username_cantempty_tips")),
								Toast.LENGTH_SHORT).show();
					} else if (username.startsWith("0")
							|| username.startsWith("1")
							|| username.startsWith("2")
							|| username.startsWith("3")
							|| username.startsWith("4")
							|| username.startsWith("5")
							|| username.startsWith("6")
							|| username.startsWith("7")
							|| username.startsWith("8")
							|| username.startsWith("9")) {
						Toast.makeText(
								registerActivity.activityContext,
								registerActivity
										.getResources()
										.getString(
												ResourceUtils
														.getStringId(
																registerActivity.activityContext,
																"username_tips")),
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(password)) {
						Toast.makeText(
								registerActivity.activityContext,
								registerActivity
										.getResources()
										.getString(
												ResourceUtils
														.getStringId(
																registerActivity.activityContext,
																"password_cantempty_tips")),
								Toast.LENGTH_SHORT).show();
					} else {
						UsernameRegRequest usernameRequest = new UsernameRegRequest();
						usernameRequest.password = password;
						usernameRequest.platformUserName = username;
						// The isTourist extra defaults to false, so an intent without it registers
						// without a uuid; with it, the current user's uuid is sent along.
						if (registerActivity.getIntent().getBooleanExtra(
								"isTourist", false))
							usernameRequest.uuid = LeduCommplatform
									.getInstance(
											registerActivity.activityContext)
									.getUserInfo().getUuid();
						// The callback reaches the activity through this listener's
						// registerActivity field.
						usernameRequest.post(new UsernameRegisterCallback(this, registerActivity));
					}
				}
			}
		}
	}
}
