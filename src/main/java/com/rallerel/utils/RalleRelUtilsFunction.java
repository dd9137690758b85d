/*
 * Dispatches a Flash Runtime Extension call whose first argument is a plain action name to the
 * matching Utils device query, using the FRE context's activity, and returns the answer as a
 * string object. A null or empty action gets an explanatory string back, while an unknown action
 * or any exception gives null.
 */
package com.rallerel.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rallerel.sdkutils.Utils;

public class RalleRelUtilsFunction implements FREFunction {
	private static final String TAG = "RalleRelUtilsFunction";

	private RalleRelUtilsContext exContext = null;
	public RalleRelUtilsFunction (RalleRelUtilsContext context) {
		exContext = context;
	}

	protected FREContext mFREContext;
	protected Activity mActivity;

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		this.mFREContext = freContext;
		mActivity = this.mFREContext.getActivity();
		FREObject ret = null;
		try {
			String action = null;
			if (freObjects[0] != null) {
				action = freObjects[0].getAsString();
			}
			String result = null;
			// A null or empty action returns a message instead of null.
			if (TextUtils.isEmpty(action)) {
				return FREObject.newObject("action is null");
			}
			Log.d(TAG, "call: json params is:" + action);
			if ("get_operator".equals(action)) {
				result = Utils.getOperators(mActivity);
			} else if ("get_network_type".equals(action)) {
				result = Utils.getNetworkType(mActivity);
			} else if ("get_imei".equals(action)) {
				result = Utils.getImei(mActivity);
			} else if ("get_metris".equals(action)) {
				// getDisplaySize casts its context to Activity, and the value passed here comes
				// from getActivity.
				result = Utils.getDisplaySize(mActivity);
			} else if ("get_os_type".equals(action)) {
				result = Utils.getOsType();
			} else if ("get_model".equals(action)) {
				result = Utils.getDeviceType();
			} else {
				Log.e(TAG, "unkonw action, please check!, action is " + action);
			}
			// A null result, from an unknown action or a null IMEI, leaves ret null.
			if (result != null) {
				ret = FREObject.newObject(result);
			}
		} catch (Exception e) {
			// Exceptions such as an empty argument array or a denied phone-state permission end
			// here, and the method then returns null.
			e.printStackTrace();
		}
		return ret;
	}
}
