/*
 * Callback with one method each for WX share success, failure and cancellation.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface LeduWXShareStatesListener {
    void wxShareSuccess();

    void wxShareFail();

    void wxShareCancel();
}
