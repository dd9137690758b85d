/*
 * Account switch callback that carries an int state and the LeduUserInfo.
 */
package com.tormetra.android.ledu.gamesdk.api;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

public interface OnSwitchAccountListener {
    public void switchAccountCallBack(int state, LeduUserInfo user);
}
