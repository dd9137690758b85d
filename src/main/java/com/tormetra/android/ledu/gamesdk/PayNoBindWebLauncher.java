/*
 * Opens the payment web page for an order. It signs the order's parameters with the game_secret
 * from the application's parameter map, appends the result to a fixed base URL, and starts
 * LeduPayWeb with that URL in its url extra. A null order logs an error but still opens the page,
 * signing an empty parameter map.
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

class PayNoBindWebLauncher implements OnPayNoBindListener {
    final LeduCommplatform platform;

    PayNoBindWebLauncher(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void payNoBindCallBack(Context ctx, LeduOrderInfo orderInfo) {
        String url = "https://api.paypage.example/order/android/paypage?";
        if (orderInfo != null) {
            // The base URL already ends in ?, so the signed string is appended directly as the
            // query.
            String paramUrl = RequestSigner.buildSignedParams(
                    orderInfo.getData(), 
                    (String)LeduGameSdkApplication.getParamsMap().get("game_secret"));
            url = url + paramUrl;
        } else {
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
            // Needed when ctx is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }
}
