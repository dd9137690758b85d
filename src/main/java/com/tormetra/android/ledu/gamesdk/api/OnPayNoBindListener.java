/*
 * Callback for payment without binding, given a Context and the order's LeduOrderInfo.
 */
package com.tormetra.android.ledu.gamesdk.api;

import android.content.Context;

import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;

public interface OnPayNoBindListener {
    public void payNoBindCallBack(Context context, LeduOrderInfo orderInfo);
}
