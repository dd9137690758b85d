/*
 * Payment callback that carries an int result code and the order's LeduOrderInfo.
 */
package com.tormetra.android.ledu.gamesdk.api;

import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;

public interface OnPayDoneListener {
    public void payDoneCallBack(int ret, LeduOrderInfo orderInfo);
}
