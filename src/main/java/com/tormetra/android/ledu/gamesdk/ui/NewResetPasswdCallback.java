/*
 * Receives the outcome of the new-password request posted by NewResetPasswdSubmitListener and
 * routes it back to that listener's LeduNewResetPasswdActivity. A success response goes to
 * handleResetResult after the base callback has run. A failure shows a short network toast first
 * and then defers to the base failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class NewResetPasswdCallback extends ActivityHttpCallback {
	
	/**
	 * Gives access to the activity whose context, resources and result handler this callback uses.
	 */
	final NewResetPasswdSubmitListener clickListener;

	NewResetPasswdCallback(NewResetPasswdSubmitListener clickListener, Activity context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		clickListener.newResetPasswdActivity.handleResetResult(response);
	}

	@Override
	public void onFailure(Throwable t) {
		Toast.makeText(
				clickListener.newResetPasswdActivity.context,
				clickListener.newResetPasswdActivity
						.getResources()
						.getString(
								ResourceUtils
										.getStringId(
												clickListener.newResetPasswdActivity.context,
												"network_cannot_connect")),
				Toast.LENGTH_SHORT).show();
		super.onFailure(t);
	}
}
