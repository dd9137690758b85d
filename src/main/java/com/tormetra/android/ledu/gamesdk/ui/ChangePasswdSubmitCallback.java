/*
 * HTTP callback for the change-password request: on success it passes the raw response text to the
 * activity's result handler, and on failure it shows a short no-connection toast before the base
 * failure handling.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePasswdSubmitCallback extends ActivityHttpCallback {
	final ChangePasswdSubmitListener listener;

	ChangePasswdSubmitCallback(ChangePasswdSubmitListener listener,
			Activity activity) {
		super(activity);
		this.listener = listener;
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		// The response string is handed over unparsed; handleChangePasswordResult decides what it
		// means.
		listener.activity.handleChangePasswordResult(data);
	}

	@Override
	public void onFailure(Throwable t) {
		Toast.makeText(
				listener.activity.context,
				listener.activity.getResources().getString(
						ResourceUtils.getStringId(listener.activity.context,
								"network_cannot_connect")), Toast.LENGTH_SHORT)
				.show();
		super.onFailure(t);
	}
}
