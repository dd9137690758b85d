/*
 * Single no-argument callback for app exit.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnExitAppListener {
    public void exitAppCallBack();
}
