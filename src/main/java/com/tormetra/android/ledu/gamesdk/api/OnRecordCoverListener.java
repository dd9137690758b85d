/*
 * Callback that gets a single boolean, isReplace, about a record cover.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnRecordCoverListener {
    public void recordCoverCallBack(boolean isReplace);
}
