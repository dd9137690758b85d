/*
 * HTTP callback for the send-code request posted by GetCodeClickListener. On success the base
 * ActivityHttpCallback runs first, and then the raw response string goes to the register
 * activity's onSendCodeResult. On failure a network error toast is shown before the base failure
 * handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class GetCodeCallback extends ActivityHttpCallback {
	final GetCodeClickListener clickListener;
	
	GetCodeCallback(GetCodeClickListener clickListener,
			Activity activity) {
		super(activity);
		this.clickListener = clickListener;
	}
	
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		// The activity is reached through the listener's registerActivity field rather than a
		// field of its own.
		clickListener.registerActivity.onSendCodeResult(t);
	}
	
	@Override
	public void onFailure(Throwable t) {
		Toast.makeText(
				clickListener.registerActivity.activityContext,
				clickListener.registerActivity
						.getResources()
						.getString(
								ResourceUtils
										.getStringId(
												clickListener.registerActivity.activityContext,
												"network_cannot_connect")),
				Toast.LENGTH_SHORT).show();
		super.onFailure(t);
	}
}
