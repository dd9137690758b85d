/*
 * Builds the same signed payment URL as PayNoBindWebLauncher: the order's parameters, or an empty
 * map when the order is null, are signed with game_secret from the application's parameter map and
 * appended to a fixed base URL. LeduPayWeb is then started with that URL in its url extra, in a
 * new task.
 */
package com.tormetra.android.ledu.gamesdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormetra.android.ledu.gamesdk.api.OnPayNoBindListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.tormetra.android.ledu.gamesdk.ui.LeduPayWeb;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.RequestSigner;

import java.util.HashMap;

class PayNoBindWebLauncherAlt implements OnPayNoBindListener {
    final LeduCommplatform platform;

    PayNoBindWebLauncherAlt(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void payNoBindCallBack(Context ctx, LeduOrderInfo orderInfo) {
        String url = "https://api.paypage.example/order/android/paypage?";
        if (orderInfo != null) {
            String paramUrl = RequestSigner.buildSignedParams(
                    orderInfo.getData(), 
                    (String)LeduGameSdkApplication.getParamsMap().get("game_secret"));
            url = url + paramUrl;
        } else {
            // Only logs; the page still opens with signed parameters from an empty map.
            Logger.error(LeduCommplatform.logTag, "订单信息为空");

            String paramUrl = RequestSigner.buildSignedParams(
                    new HashMap(), 
                    (String)LeduGameSdkApplication.getParamsMap().get("game_secret"));
            url = url + paramUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(ctx, LeduPayWeb.class);
            intent.putExtra("url", url);
            // So a non-Activity context can start the page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }
}
