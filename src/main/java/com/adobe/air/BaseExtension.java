/*
 * Base for native extensions that leaves context creation to subclasses and only logs when the
 * runtime initializes or disposes the extension.
 */
package com.adobe.air;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public abstract class BaseExtension implements FREExtension {

	private static final String TAG = "BaseExtension";

	@Override
	public abstract FREContext createContext(String contextType);

	@Override
	public void dispose() {
		Log.e(TAG, "dispose");
	}

	@Override
	public void initialize() {
		Log.e(TAG, "initialize");
	}

}
