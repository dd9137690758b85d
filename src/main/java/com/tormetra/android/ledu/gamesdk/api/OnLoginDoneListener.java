/*
 * Callback that gets the LeduUserInfo when login is done.
 */
package com.tormetra.android.ledu.gamesdk.api;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

public interface OnLoginDoneListener {
    public void LoginDoneCallBack(LeduUserInfo user);
}
