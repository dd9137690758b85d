/*
 * Base for extension contexts that passes the host activity's callbacks on to abstract extension
 * hooks. Construction registers the context with the shared activity wrapper for result and
 * lifecycle events. Each event is logged and forwarded to a matching subclass method, and dispose
 * undoes the registration.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.Map;

public abstract class BaseContext extends FREContext implements ExtensionLifeCycle {

	private static final String TAG = "BaseContext";
	/**
	 * Taken from the wrapper's static accessor when the instance is created; dispose sets it to
	 * null, which also marks the context as disposed.
	 */
	protected AndroidActivityWrapper mActivityWrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
	protected Activity mActivity;

	/**
	 * Registers for both activity results and state changes before caching the activity, so
	 * subclasses get callbacks from construction until dispose.
	 */
	public BaseContext() {
		mActivityWrapper.addActivityResultListener(this);
		mActivityWrapper.addActivityStateChangeListner(this);
		mActivity = mActivityWrapper.getActivity();
	}

	@Override
	public void dispose() {
		// The null check makes a second dispose call do nothing instead of unregistering twice.
		if (mActivityWrapper != null) {
			mActivityWrapper.removeActivityResultListener(this);
			mActivityWrapper.removeActivityStateChangeListner(this);
			mActivity = null;
			mActivityWrapper = null;
		}
	}

	@Override
	public abstract Map<String, FREFunction> getFunctions();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");
		extensionActivityResult(requestCode, resultCode, data);
	}

	public abstract void extensionActivityResult(int requestCode,
			int resultCode, Intent data);

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		// Each of the six handled states calls exactly one hook; any other state falls to default
		// and is ignored.
		switch (state) {
		case STARTED:
			Log.i(TAG, "onActivityStateChanged OnStart");
			extensionOnStart();
			break;
		case RESTARTED:
			Log.i(TAG, "onActivityStateChanged OnRestart");
			extensionOnRestart();
			break;
		case RESUMED:
			Log.i(TAG, "onActivityStateChanged OnResume");
			extensionOnResume();
			break;
		case PAUSED:
			Log.i(TAG, "onActivityStateChanged OnPause");
			extensionOnPause();
			break;
		case STOPPED:
			Log.i(TAG, "onActivityStateChanged OnStop");
			extensionOnStop();
			break;
		case DESTROYED:
			Log.i(TAG, "onActivityStateChanged OnDestroy");
			extensionOnDestroy();
			break;
		default:
			break;
		}
	}

	/**
	 * Configuration changes are accepted but not forwarded, since there is no hook for them.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	public abstract void extensionOnDestroy();

	public abstract void extensionOnStop();

	public abstract void extensionOnPause();

	public abstract void extensionOnResume();

	public abstract void extensionOnRestart();

	public abstract void extensionOnStart();
}
