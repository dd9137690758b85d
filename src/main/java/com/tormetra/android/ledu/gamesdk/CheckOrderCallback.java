/*
 * Handles the answer to an order check: it reads the order status, records a purchase event and
 * sends a result code to the platform's payDoneHandler. Status 0 maps to message 1 and status 1 to
 * message 2. Status 6 takes a code chosen by the platform's payStatus, and any other status maps
 * to message 3. Every path through onSuccess and onFailure ends by finishing all activities on the
 * ActivityStack.
 */
package com.tormetra.android.ledu.gamesdk;

import android.util.Log;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CheckOrderCallback extends HttpCallback {
    final LeduCommplatform platform;

    CheckOrderCallback(LeduCommplatform paramLeduCommplatform) {
        this.platform = paramLeduCommplatform;
    }

    @Override
    public void onSuccess(String responseObject) {
        JSONObject result = null;
        try {
            result = new JSONObject(responseObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject data;
        if (result != null) {
            // optInt gives 0 when "code" is missing, which counts as a failure here and shows the
            // server's msg.
            int code = result.optInt("code");
            if (code != 200) {
                Toast.makeText(this.platform.getContext(), 
                        result.optString("msg"), 0).show();
                ActivityStack.getInstance().finishAllActivities();
                return;
            }
            data = result.optJSONObject("data");
            if (data != null) {
                // A data object without "status" reads as 0 and so takes the success branch.
                int status = data.optInt("status");
                LeduOrderInfo orderInfo = new LeduOrderInfo();
                Log.e("LEDUSDKTTPAY", "======" + orderInfo.getPay_money());
                Log.e("LEDUSDKTTPAY", "======1" + this.platform.payAmount);
                // The boolean passed to EventUtils.setPurchase is true only where message 1 is
                // sent: status 0, or status 6 with payStatus "0".
                switch (status) {
                case 0:
                    this.platform.payDoneHandler.sendEmptyMessage(1);
                    EventUtils.setPurchase(null, orderInfo.getDesc(), 
                        orderInfo.getDesc(), 1, null, null, true, this.platform.payAmount);
                    break;
                case 1:
                    EventUtils.setPurchase(null, orderInfo.getDesc(), 
                        orderInfo.getDesc(), 1, null, null, false, this.platform.payAmount);
                    this.platform.payDoneHandler.sendEmptyMessage(2);
                    break;
                // Although default is written before case 6, it only catches statuses other than
                // 0, 1 and 6.
                default:
                    EventUtils.setPurchase(null, orderInfo.getDesc(), 
                        orderInfo.getDesc(), 1, null, null, false, this.platform.payAmount);
                    this.platform.payDoneHandler.sendEmptyMessage(3);
                    break;
                case 6:
                    if("1".equals(this.platform.payStatus)){
                        EventUtils.setPurchase(null, orderInfo.getDesc(), orderInfo.getDesc(), 1, null, null, false, this.platform.payAmount);
                        this.platform.payDoneHandler.sendEmptyMessage(4);
                    }else if("2".equals(this.platform.payStatus)){
                        EventUtils.setPurchase(null, orderInfo.getDesc(), orderInfo.getDesc(), 1, null, null, false, this.platform.payAmount);
                        this.platform.payDoneHandler.sendEmptyMessage(2);
                    }else if("0".equals(this.platform.payStatus)){
                        EventUtils.setPurchase(null, orderInfo.getDesc(), orderInfo.getDesc(), 1, null, null, true, this.platform.payAmount);
                        this.platform.payDoneHandler.sendEmptyMessage(1);
                    }else{
                        EventUtils.setPurchase(null, orderInfo.getDesc(), orderInfo.getDesc(), 1, null, null, false, this.platform.payAmount);
                        this.platform.payDoneHandler.sendEmptyMessage(3);
                    }
                    // payStatus is cleared once status 6 has been handled, so a later status 6
                    // with no new payStatus finds "" and sends message 3.
                    this.platform.setPayStatus("");
                    break;
                }
            }
        }
        ActivityStack.getInstance().finishAllActivities();
    }

    @Override
    public void onFailure(Throwable error) {
        // A request failure sends nothing to payDoneHandler; it only finishes the activities.
        ActivityStack.getInstance().finishAllActivities();
    }
}
