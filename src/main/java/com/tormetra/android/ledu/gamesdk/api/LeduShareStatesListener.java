/*
 * Callback with one method each for share success, failure and cancellation.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface LeduShareStatesListener {
    void shareSuccess();

    void shareFail();

    void shareCancel();
}
