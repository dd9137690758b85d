/*
 * Receives the reply to the username password-reset request posted by ResetPasswdSubmitListener
 * and reports it to that listener's LeduResetPasswdActivity. Success runs the base callback and
 * then passes the raw response to onResetResult. Failure shows a short network-error toast on the
 * activity's context before the base failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ResetPasswdCallback extends ActivityHttpCallback {

	final ResetPasswdSubmitListener clickListener;

	ResetPasswdCallback(ResetPasswdSubmitListener clickListener,
			Activity context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		clickListener.resetPasswdActivity.onResetResult(response);
	}

	@Override
	public void onFailure(Throwable t) {
		Toast.makeText(
				clickListener.resetPasswdActivity.activityContext,
				clickListener.resetPasswdActivity
						.getResources()
						.getString(
								ResourceUtils
										.getStringId(
												clickListener.resetPasswdActivity.activityContext,
												"network_cannot_connect")),
				Toast.LENGTH_SHORT).show();

		super.onFailure(t);
	}
}
