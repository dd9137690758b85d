// Stand-in for the Adobe AIR runtime's FREContext (not served by any registry): the runtime keeps
// one per extension context; here its activity comes from the stand-in AndroidActivityWrapper.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    /** The runtime sends this event to ActionScript; the stand-in logs it. */
    public void dispatchStatusEventAsync(String code, String level) {
        Log.i("FREContext", "status event " + code + ": " + level);
    }
}
