// Stand-in for the Adobe AIR runtime's AndroidActivityWrapper (not served by any registry): the
// host gives it the app's Activity with setActivity and reports results and lifecycle states to
// the listeners through dispatchActivityResult and dispatchActivityState.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {

    public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface StateChangeCallback {
        void onActivityStateChanged(ActivityState state);

        void onConfigurationChanged(Configuration config);
    }

    private static final AndroidActivityWrapper INSTANCE = new AndroidActivityWrapper();
    private final List<ActivityResultCallback> resultListeners = new ArrayList<>();
    private final List<StateChangeCallback> stateListeners = new ArrayList<>();
    private Activity activity;

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addActivityResultListener(ActivityResultCallback callback) {
        resultListeners.add(callback);
    }

    public void removeActivityResultListener(ActivityResultCallback callback) {
        resultListeners.remove(callback);
    }

    public void addActivityStateChangeListner(StateChangeCallback callback) {
        stateListeners.add(callback);
    }

    public void removeActivityStateChangeListner(StateChangeCallback callback) {
        stateListeners.remove(callback);
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultCallback callback : new ArrayList<>(resultListeners)) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchActivityState(ActivityState state) {
        for (StateChangeCallback callback : new ArrayList<>(stateListeners)) {
            callback.onActivityStateChanged(state);
        }
    }
}
