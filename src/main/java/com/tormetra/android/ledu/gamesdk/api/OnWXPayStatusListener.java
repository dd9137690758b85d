/*
 * WX payment callback with one method each for success, failure and cancellation.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnWXPayStatusListener {

    public void onWXPaySuccess();

    public void onWXPayFail();

    public void onWXPayCancel();

}
