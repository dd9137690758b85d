/*
 * HTTP callback for the username registration request. On success the JSON string goes to the
 * register activity's onRegisterResult before the base ActivityHttpCallback handling runs. On
 * failure it records a failed userName register event through EventUtils, shows the network error
 * toast and then defers to the base class.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.ActivityHttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.ss.android.common.lib.EventUtils;

class UsernameRegisterCallback extends ActivityHttpCallback {
	final UsernameRegisterClickListener clickListener;
	
	UsernameRegisterCallback(UsernameRegisterClickListener clickListener, Activity activity) {
		super(activity);
		this.clickListener = clickListener;
	}
	
	@Override
	public void onSuccess(final String json) {
		
		// The call order is the reverse of the other register callbacks: the activity handles the
		// result before super.onSuccess runs.
		clickListener.registerActivity.onRegisterResult(json);
		super.onSuccess(json);
	}
	
	@Override
	public void onFailure(Throwable t) {
		EventUtils.setRegister("userName", false);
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
