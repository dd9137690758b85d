/*
 * Receives the reply to the mobile registration step-2 request posted by
 * SetPhonePasswdSubmitListener and hands it to that listener's LeduSetPhonePasswdActivity. Success
 * passes the raw response to handleLoginResponse after the base callback. Failure first records a
 * failed mobile registration through EventUtils, then shows a network toast, then runs the base
 * failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.ss.android.common.lib.EventUtils;

class SetPhonePasswdCallback extends ActivityHttpCallback {

	final SetPhonePasswdSubmitListener clickListener;

	SetPhonePasswdCallback(SetPhonePasswdSubmitListener clickListener,
			Activity context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		clickListener.setPhonePasswdActivity.handleLoginResponse(response);
	}

	@Override
	public void onFailure(Throwable t) {
		EventUtils.setRegister("mobile", false);
		Toast.makeText(
				clickListener.setPhonePasswdActivity.context,
				clickListener.setPhonePasswdActivity
						.getResources()
						.getString(
								ResourceUtils.getStringId(
										clickListener.setPhonePasswdActivity.context,
										"network_cannot_connect")),
				Toast.LENGTH_SHORT).show();

		super.onFailure(t);
	}
}
