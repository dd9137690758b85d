/*
 * Single no-argument callback for try-play.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnTryPlayListener {
    public void tryPlayCallBack();
}
