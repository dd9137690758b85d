/*
 * Callback with one method each for QQ share success, failure and cancellation.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface LeduQQShareStatesListener {
    void QQShareSuccess();

    void QQShareFail();

    void QQShareCancel();
}
