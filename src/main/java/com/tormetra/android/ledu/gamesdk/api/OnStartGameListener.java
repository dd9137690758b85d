/*
 * Callback for starting the game, given a Context.
 */
package com.tormetra.android.ledu.gamesdk.api;

import android.content.Context;

public interface OnStartGameListener {
    public void startGameCallBack(Context context);
}
