/*
 * Implements Logger by passing each level method straight to the matching android.util.Log call
 * with the same tag and message. println passes its numeric priority through unchanged.
 */
package com.tormetra.android.ledu.gamesdk.util.logging;

import android.util.Log;

public class AndroidLogger implements Logger {

    /**
     * close and flush do nothing because this class holds no buffer or resource of its own to
     * release.
     */
    @Override
    public void close() {
    }

    @Override
    public void println(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    @Override
    public void flush() {
    }

    @Override
    public void debug(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

}
