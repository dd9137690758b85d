/*
 * Submits the trimmed new password from LeduSetPasswdActivity as a UserSetPasswordRequest, with
 * the uuid and ssid read from LeduCommplatform's user info at click time. An empty password shows
 * a tip toast instead. SetPasswdCallback handles the reply.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.UserSetPasswordRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class SetPasswdSubmitListener implements View.OnClickListener {

	final LeduSetPasswdActivity setPasswdActivity;

	SetPasswdSubmitListener(LeduSetPasswdActivity setPasswdActivity) {
		this.setPasswdActivity = setPasswdActivity;
	}

	@Override
	public void onClick(View v) {
		// A click that MetaUtils.isRepeatedCall() reports as repeated is dropped before the field
		// is read.
		if (MetaUtils.isRepeatedCall()) {
			return;
		}
		String password = setPasswdActivity.newPasswordEdit.getText()
				.toString().trim();

		if (TextUtils.isEmpty(password)) {
			Toast.makeText(
					setPasswdActivity.activityContext,
					setPasswdActivity
							.getResources()
							.getString(
									ResourceUtils.getStringId(
											setPasswdActivity.activityContext,
											"password_cantempty_tips")),
					Toast.LENGTH_SHORT).show();
		} else {
			UserSetPasswordRequest userSetPassword = new UserSetPasswordRequest();
			userSetPassword.password = password;
			// The result of getUserInfo() is used without a null check, so the request relies on
			// user info already being set on LeduCommplatform.
			userSetPassword.uuid = LeduCommplatform.getInstance(
					LeduGameSdkApplication.getApplication()).getUserInfo()
					.getUuid();
			userSetPassword.ssid = LeduCommplatform.getInstance(
					LeduGameSdkApplication.getApplication()).getUserInfo()
					.getSsid();
			userSetPassword.post(new SetPasswdCallback(this, setPasswdActivity));
		}
	}
}
