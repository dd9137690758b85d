/*
 * Handles the reply to the set-password request sent by SetPasswdSubmitListener, reaching
 * LeduSetPasswdActivity through that listener. On success the base callback runs first and the raw
 * response then goes to onSetPasswdResult. On failure a short network toast is shown on
 * activityContext before the base failure handling runs.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class SetPasswdCallback extends ActivityHttpCallback {

	final SetPasswdSubmitListener clickListener;

	SetPasswdCallback(SetPasswdSubmitListener clickListener, Activity context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		clickListener.setPasswdActivity.onSetPasswdResult(response);
	}

	@Override
	public void onFailure(Throwable t) {
		Toast.makeText(
				clickListener.setPasswdActivity.activityContext,
				clickListener.setPasswdActivity
						.getResources()
						.getString(
								ResourceUtils
										.getStringId(
												clickListener.setPasswdActivity.activityContext,
												"network_cannot_connect")),
				Toast.LENGTH_SHORT).show();

		super.onFailure(t);
	}
}
