/*
 * Click handler for the get-code button on the register screen. It reads the trimmed phone number
 * and shows a toast when the number is empty. Otherwise it posts a SendMobileCodeRequest whose
 * response goes to GetCodeCallback.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.request.SendMobileCodeRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class GetCodeClickListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	GetCodeClickListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		// A click for which MetaUtils.isRepeatedCall() returns true is dropped without any
		// feedback.
		if (!MetaUtils.isRepeatedCall()) {
			String mobile = registerActivity.phoneEdit
					.getText()
					.toString().trim();
			// Trimming first means spaces-only input counts as empty; no other format check is
			// made here, unlike the phone register submit, which also needs a leading 1.
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(
						registerActivity.activityContext,
						registerActivity
								.getResources()
								.getString(
										ResourceUtils
												.getStringId(
														registerActivity,
														"mobile_cantempty_tips")),
						Toast.LENGTH_SHORT).show();
			} else {
				SendMobileCodeRequest sendCodeRequest = new SendMobileCodeRequest();
				sendCodeRequest.mobile = mobile;
				sendCodeRequest
						.post(new GetCodeCallback(this, registerActivity));
			}
		}
	}
}
