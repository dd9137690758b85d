/*
 * Single no-argument callback for when an update check is done.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnCheckUpdateDoneListener {
    public void checkDoneCallBack();
}
