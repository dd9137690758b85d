/*
 * Submit handler for the phone tab of the register screen. It acts only when the phone tab is
 * active and the click is not a repeat. It then checks, in order, the agreement box, a non-empty
 * number, a leading 1 and a non-empty code, and shows one toast for the first check that fails.
 * When all pass, it records the number on LeduCommplatform and posts a MobileRegStep1Request that
 * PhoneRegisterCallback answers.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.http.request.MobileRegStep1Request;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class PhoneRegisterClickListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	PhoneRegisterClickListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		// isPhoneTab is set by the two tab listeners; while it is false, this click does nothing.
		if (registerActivity.isPhoneTab) {
			if (!MetaUtils.isRepeatedCall()) {
				// Both fields are trimmed, so spaces-only input counts as empty and leading spaces
				// cannot hide the first digit.
				String mobile = registerActivity.phoneEdit
						.getText().toString().trim();
				String password = registerActivity.phonePasswordEdit
						.getText().toString().trim();
				Boolean isAgree = registerActivity.phoneAgreementBox
						.isChecked();
				// The checks are chained, so only the first failure shows; for example, an
				// unticked box with an empty number shows only the agreement tip.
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
					if (TextUtils.isEmpty(mobile)) {
						Toast.makeText(
								registerActivity.activityContext,
								registerActivity
										.getResources()
										.getString(
												ResourceUtils
														.getStringId(
																registerActivity.activityContext,
																"mobile_cantempty_tips")),
								Toast.LENGTH_SHORT).show();
					} else if (!mobile.startsWith("1")) {
						Toast.makeText(
								registerActivity.activityContext,
								registerActivity
										.getResources()
										.getString(
												ResourceUtils
														.getStringId(
																registerActivity.activityContext,
																"mobile_tips")),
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
						// The text of phonePasswordEdit is sent as the request's code field,
						// together with the number.
						MobileRegStep1Request mobileRegRequest = new MobileRegStep1Request();
						mobileRegRequest.code = password;
						mobileRegRequest.mobile = mobile;
						// The number is stored on the platform before the request is posted, so it
						// stays set even when the request fails.
						LeduCommplatform.getInstance(
								registerActivity.activityContext)
								.setMobile(mobile);
						mobileRegRequest
								.post(new PhoneRegisterCallback(this, registerActivity));
					}
				}
			}
		}
	}
}
