/*
 * Single no-argument callback for WX login.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnWxLoginListener {
    public void wxLoginCallBack();
}
