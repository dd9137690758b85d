/*
 * Starts a WeChat authorisation from the login activity. After the repeated-click guard, it builds
 * a SendAuth request with the user-info scope and a fixed state value and sends it through the
 * activity's wxApi.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WeChatLoginListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    WeChatLoginListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        if (!MetaUtils.isRepeatedCall()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "@123";
            this.loginActivity.wxApi.sendReq(req);
        }
    }
}
