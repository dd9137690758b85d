/*
 * Checks the two password fields on LeduNewResetPasswdActivity and, when both are filled and equal
 * after trimming, posts a NewSetPasswordRequest carrying the activity's uuid, ssid and pwdToken.
 * Each failed check shows a toast and sends nothing. The server reply comes back through
 * NewResetPasswdCallback.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.request.NewSetPasswordRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class NewResetPasswdSubmitListener implements View.OnClickListener {
	
	final LeduNewResetPasswdActivity newResetPasswdActivity;

	NewResetPasswdSubmitListener(LeduNewResetPasswdActivity newResetPasswdActivity) {
		this.newResetPasswdActivity = newResetPasswdActivity;
	}

	@Override
	public void onClick(View v) {
		// A click that MetaUtils.isRepeatedCall() flags as repeated is dropped before any field is
		// read.
		if (MetaUtils.isRepeatedCall()) {
			return;
		}

		// Because of the trim, a value of only spaces counts as empty, and "abc " and "abc" count
		// as the same password.
		String password = newResetPasswdActivity.passwdEdit.getText().toString().trim();

		if (TextUtils.isEmpty(password)) {
			Toast.makeText(newResetPasswdActivity.context, newResetPasswdActivity.getResources().
					getString(ResourceUtils.getStringId(newResetPasswdActivity.context, "password_cantempty_tips")), Toast.LENGTH_SHORT).show();
		}else {
			String passwordAgain = newResetPasswdActivity.passwdAgainEdit.getText().toString().trim();
			// The confirmation field is read only once the first field is non-empty, and an empty
			// field shows the same tip in either case.
			if (TextUtils.isEmpty(passwordAgain)) {
				Toast.makeText(newResetPasswdActivity.context, newResetPasswdActivity.getResources().
						getString(ResourceUtils.getStringId(newResetPasswdActivity.context, "password_cantempty_tips")), Toast.LENGTH_SHORT).show();
			}else if (!passwordAgain.equals(password)) {
				Toast.makeText(newResetPasswdActivity.context, newResetPasswdActivity.getResources().
						getString(ResourceUtils.getStringId(newResetPasswdActivity.context, "password_cantdifferent_tips")), Toast.LENGTH_SHORT).show();
			}else {
				NewSetPasswordRequest newSetPasswordRequest = new NewSetPasswordRequest();
				newSetPasswordRequest.newPassword = password;
				newSetPasswordRequest.uuid = newResetPasswdActivity.uuid;
				newSetPasswordRequest.ssid = newResetPasswdActivity.ssid;
				newSetPasswordRequest.pwdToken = newResetPasswdActivity.pwdToken;
				// The callback keeps this listener so it can reach the activity when the response
				// arrives.
				newSetPasswordRequest.post(new NewResetPasswdCallback(this, newResetPasswdActivity));
			}
			
		}
	}
}
