/*
 * Submit handler for the change-password screen: it reads both password fields, checks them, and
 * posts a change request carrying the current user's uuid and ssid, with the result routed back
 * through ChangePasswdSubmitCallback.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.ChangePasswordRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePasswdSubmitListener implements View.OnClickListener {
	final LeduChangePasswdActivity activity;
	
	ChangePasswdSubmitListener(LeduChangePasswdActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(View view) {
		// A click is ignored whenever MetaUtils.isRepeatedCall returns true.
		if (MetaUtils.isRepeatedCall()) {
			return;
		}
		String oldPassword = activity.currentPasswordEditText.getText().toString().trim();
		String newPassword = activity.newPasswordEditText.getText().toString().trim();
		// Values are trimmed first, so a field of only spaces counts as empty and gets the tip
		// toast instead of a request.
		if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
			Toast.makeText(activity.context, activity.getResources().getString(
					ResourceUtils.getStringId(activity.context, "password_cantempty_tips")), Toast.LENGTH_SHORT).show();
		} else {
			ChangePasswordRequest request = new ChangePasswordRequest();
			request.oldPassword = oldPassword;
			request.newPassword = newPassword;
			// uuid and ssid are read from the shared user info at click time.
			request.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
			request.ssid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getSsid();
			request.post(new ChangePasswdSubmitCallback(this, activity));
		}
	}
}
