/*
 * Takes calls from the ActionScript side as a JSON string, routes them by action name to SDK
 * operations a subclass implements, and returns the operation's string result. Each call stores
 * the caller's context and activity in fields that the event-dispatch and toast helpers read
 * later, so those helpers need at least one call first.
 */
package com.adobe.air;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rallerel.sdkutils.Hashon;

import java.util.HashMap;

/**
 * 操作SDK的base类
 */
public abstract class BaseFunction implements FREFunction {

	private static final String TAG = "BaseFunction";

	protected FREContext mFREContext;
	protected Activity mActivity;

	protected abstract String sdkInitializeWithParams(
			HashMap<String, Object> args);

	protected abstract String sdkLogin(HashMap<String, Object> args);
	
	protected abstract String sdkLogout(HashMap<String, Object> args);

	protected abstract String sdkSetRoleWithParams(HashMap<String, Object> args);
	
	protected abstract String sdkCreateRole(HashMap<String, Object> args);
	
	protected abstract String sdkPayWithParams(HashMap<String, Object> args);
	
	protected abstract String sdkExitGame(HashMap<String, Object> args);

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject object = null;

		mFREContext = context;
		mActivity = context.getActivity();
		try {
			// Only the first argument is read; an empty args array throws, and the catch below
			// turns that into a null return.
			String jsonParam = args[0] == null ? null : args[0].getAsString();
			Log.d(TAG, "call: json params is:" + jsonParam);
			Hashon hashon = new Hashon();
			@SuppressWarnings("unchecked")
			HashMap<String, Object> jsonMap = hashon.fromJson(jsonParam);
			// Input without an action key, such as {"params":{}}, returns null without calling any
			// SDK method.
			if (jsonMap == null || !jsonMap.containsKey("action")) {
				return object;
			}

			String action = (String) jsonMap.get("action");
			@SuppressWarnings("unchecked")
			HashMap<String, Object> param = (HashMap<String, Object>) jsonMap
					.get("params");

			Log.d(TAG, "call: after json parse, action is:" + action
					+ " ,params is :" + param);
			String reString = null;
			// Action names must match exactly, so "pay_function_login" runs sdkLogin while
			// "Pay_Function_Login" only logs the unknown-action error.
			if ("pay_function_init".equals(action)) {
				reString = sdkInitializeWithParams(param);
			} else if ("pay_function_login".equals(action)) {
				reString = sdkLogin(param);
			} else  if ("pay_function_logout".equals(action)) {
				reString = sdkLogout(param);
				
			} else if ("pay_function_set_role_data".equals(action)) {
				reString = sdkSetRoleWithParams(param);
				
			} else if ("pay_function_create_role".equals(action)) {
				reString = sdkCreateRole(param);
				
			} else if ("pay_function_pay".equals(action)) {
				reString = sdkPayWithParams(param);
				
			} else if ("showToast".equals(action)) {
				reString = showToast(param);
				
			} else if ("pay_function_exit".equals(action)) {
				reString = sdkExitGame(param);
				
			} else {
				Log.e(TAG, "unkonw action, please check!, action is " + action);
			}

			// A null handler result, such as from either showToast, gives the caller a null
			// return.
			if (reString != null) {
				object = FREObject.newObject(reString);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;
	}

	/**
	 * call evnets on as3
	 * 
	 * @param code
	 * @param jsonParams
	 */
	public void disPatchEventWithParams(String code, HashMap jsonParams) {
		// Nothing is sent when call has not yet stored a context or when the event code is
		// missing.
		if (mFREContext == null || code == null || code.isEmpty()) {
			return;
		}
		Hashon hashon = new Hashon();
		// The map is turned back into JSON with Hashon and sent with the code as an asynchronous
		// status event.
		mFREContext.dispatchStatusEventAsync(code,
				hashon.fromHashMap(jsonParams));
		Log.e(TAG, "dispatch event , actioncode is :" + code + " ,"
				+ jsonParams.toString());
	}

	
	protected String showToast(String msg) {
		Toast.makeText(mActivity.getApplicationContext(),
				msg, Toast.LENGTH_LONG).show();
		return null;
	}

	@SuppressWarnings("unchecked")
	protected String showToast(HashMap<String, Object> params) {
		Toast.makeText(mActivity.getApplicationContext(),
				(String) params.get("msg"),
				Toast.LENGTH_LONG).show();
		return null;
	}

}
