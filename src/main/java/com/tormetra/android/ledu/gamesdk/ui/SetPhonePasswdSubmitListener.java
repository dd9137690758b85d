/*
 * Completes mobile registration by posting a MobileRegStep2Request with the trimmed password typed
 * in LeduSetPhonePasswdActivity, plus the token and mobile held by LeduCommplatform. The current
 * user's uuid is added only when the starting intent marks the user as a tourist. An empty
 * password shows a tip and sends nothing. SetPhonePasswdCallback handles the reply.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.MobileRegStep2Request;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class SetPhonePasswdSubmitListener implements View.OnClickListener {

	final LeduSetPhonePasswdActivity setPhonePasswdActivity;

	SetPhonePasswdSubmitListener(
			LeduSetPhonePasswdActivity setPhonePasswdActivity) {
		this.setPhonePasswdActivity = setPhonePasswdActivity;
	}

	@Override
	public void onClick(View v) {
		// A click that MetaUtils.isRepeatedCall() flags as repeated stops here, before any
		// validation.
		if (MetaUtils.isRepeatedCall()) {
			return;
		}

		String password = setPhonePasswdActivity.newPasswdEdit.getText()
				.toString().trim();

		if (TextUtils.isEmpty(password)) {
			Toast.makeText(
					setPhonePasswdActivity.context,
					setPhonePasswdActivity
							.getResources()
							.getString(
									ResourceUtils.getStringId(
											setPhonePasswdActivity.context,
											"password_cantempty_tips")),
					Toast.LENGTH_SHORT).show();
		} else {
			MobileRegStep2Request mobileRegStep2Request = new MobileRegStep2Request();
			mobileRegStep2Request.password = password;
			// A missing isTourist extra defaults to false, so uuid is not assigned and the request
			// goes out without it.
			boolean isTourist = setPhonePasswdActivity.getIntent()
					.getBooleanExtra("isTourist", false);
			if (isTourist) {
				mobileRegStep2Request.uuid = LeduCommplatform.getInstance(
						LeduGameSdkApplication.getApplication()).getUserInfo()
						.getUuid();
			}
			// Token and mobile come from LeduCommplatform at click time, not from fields on this
			// screen.
			mobileRegStep2Request.token = LeduCommplatform.getInstance(
					LeduGameSdkApplication.getApplication()).getToken();
			mobileRegStep2Request.mobile = LeduCommplatform.getInstance(
					LeduGameSdkApplication.getApplication()).getMobile();
			mobileRegStep2Request.post(new SetPhonePasswdCallback(this,
					setPhonePasswdActivity));
		}
	}
}
