// Stand-in for the U8 channel-SDK framework's ActivityCallbackAdapter (not served by any
// registry): a plug-in overrides the steps it needs, and U8SDK runs them on the game activity's
// lifecycle.
package com.u8.sdk;

public class ActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
