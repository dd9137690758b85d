/*
 * Login callback: loginSuccess carries the user, and loginFail carries nothing.
 */
package com.tormetra.android.ledu.gamesdk.api;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

public interface OnLoginListener {
    public void loginSuccess(LeduUserInfo user);

    public void loginFail();
}
