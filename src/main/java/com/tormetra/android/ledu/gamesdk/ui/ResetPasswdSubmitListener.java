/*
 * Reads and trims the single password field of LeduResetPasswdActivity and, if it is not empty,
 * posts a UsernameSetPasswordRequest with the activity's platformUserName and pwdToken. An empty
 * field only shows a tip toast. The server reply is handled by ResetPasswdCallback.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.request.UsernameSetPasswordRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ResetPasswdSubmitListener implements View.OnClickListener {

	final LeduResetPasswdActivity resetPasswdActivity;

	ResetPasswdSubmitListener(LeduResetPasswdActivity resetPasswdActivity) {
		this.resetPasswdActivity = resetPasswdActivity;
	}

	@Override
	public void onClick(View v) {
		// A click that MetaUtils.isRepeatedCall() reports as repeated ends here, with no
		// validation and no request.
		if (MetaUtils.isRepeatedCall()) {
			return;
		}

		String password = resetPasswdActivity.passwordEdit.getText().toString()
				.trim();

		// After the trim, a field holding only spaces is treated as empty and nothing is posted.
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(
					resetPasswdActivity.activityContext,
					resetPasswdActivity
							.getResources()
							.getString(
									ResourceUtils
											.getStringId(
													resetPasswdActivity.activityContext,
													"password_cantempty_tips")),
					Toast.LENGTH_SHORT).show();
		} else {
			UsernameSetPasswordRequest usernameSetPassword = new UsernameSetPasswordRequest();
			usernameSetPassword.newPassword = password;
			usernameSetPassword.platformUserName = resetPasswdActivity.platformUserName;
			usernameSetPassword.pwdToken = resetPasswdActivity.pwdToken;
			usernameSetPassword
					.post(new ResetPasswdCallback(this, resetPasswdActivity));
		}
	}
}
