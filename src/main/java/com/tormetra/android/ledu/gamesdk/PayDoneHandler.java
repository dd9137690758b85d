/*
 * Turns a message code into a pay-done callback. When a listener is registered, what values 1 to 4
 * are forwarded as the status, together with the platform's other order info.
 */
package com.tormetra.android.ledu.gamesdk;

import android.os.Handler;
import android.os.Message;

class PayDoneHandler extends Handler {
    final LeduCommplatform platform;

    PayDoneHandler(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.platform.getPayDoneListener() != null) {
            // Any other what value, and any message that arrives while no listener is set, is
            // dropped; e.g. what 3 calls payDoneCallBack(3, info).
            switch (msg.what) {
              case 1:
                  this.platform.getPayDoneListener().payDoneCallBack(1, this.platform.getOtherOrderInfo());
                break;
              case 2:
                  this.platform.getPayDoneListener().payDoneCallBack(2, this.platform.getOtherOrderInfo());
                break;
              case 3:
                  this.platform.getPayDoneListener().payDoneCallBack(3, this.platform.getOtherOrderInfo());
                break;
              case 4:
                  this.platform.getPayDoneListener().payDoneCallBack(4, this.platform.getOtherOrderInfo());
                break;
            }
        }
    }
}
