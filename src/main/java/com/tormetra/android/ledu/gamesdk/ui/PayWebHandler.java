/*
 * Handles payment result messages for LeduPayWeb on this handler's looper. A message with what 1
 * carries a raw result string, which PayResult parses into a resultStatus. Each of the four status
 * branches records a pay status on LeduCommplatform and loads the signed result page into the
 * activity's WebView. The query string is built by RequestSigner from payWeb.getData and the
 * game_secret value in the application's parameter map.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.PayResult;
import com.tormetra.android.ledu.gamesdk.util.RequestSigner;

class PayWebHandler extends Handler {

    final LeduPayWeb payWeb;

    PayWebHandler(LeduPayWeb payWeb) {
        this.payWeb = payWeb;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1 is handled, and any other message is ignored.
        switch (msg.what) {
            case 1:
                // msg.obj must be a String here, since any other type throws ClassCastException at
                // this cast.
                PayResult payResult = new PayResult((String) msg.obj);
                Log.d("TAG111", payResult.toString());
                // parse() runs before resultStatus() is read, so the status comes from the message
                // text.
                payResult.parse();
                String resultStatus = payResult.resultStatus();//判断结果

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The recorded pay status is 0 for 9000, 1 for 8000, 2 for 6001 and 3 for any
                    // other value, including a null status, because TextUtils.equals(null, "9000")
                    // is false.
                    LeduCommplatform.getInstance(payWeb).setPayStatus("0");
                    StringBuilder sb = new StringBuilder(
                            "https://api.sdkhost.example/order/android/resultpage?");
                    // The signed parameters are appended directly after the question mark of the
                    // base URL. The 9000 and 8000 branches pass PAY_STATUS_SUCCESS with the same
                    // delay notice, while the 6001 and final branches pass PAY_STATUS_FAILED with
                    // an empty message.
                    String signedParams = RequestSigner.buildSignedParams(payWeb.getData(
                            LeduPayWeb.PAY_STATUS_SUCCESS, "",
                            "由于网络原因,到账可能会有延迟请您在1-3分钟后查看到账情况"),
                            (String) LeduGameSdkApplication.getParamsMap().get("game_secret"));
                    sb.append(signedParams);
                    payWeb.webView.loadUrl(sb.toString());
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // This loads the same page with the same getData arguments as the 9000
                        // branch, and only the recorded pay status differs.
                        LeduCommplatform.getInstance(payWeb).setPayStatus("1");
                        StringBuilder sb = new StringBuilder(
                                "https://api.sdkhost.example/order/android/resultpage?");
                        String signedParams = RequestSigner.buildSignedParams(payWeb.getData(
                                LeduPayWeb.PAY_STATUS_SUCCESS, "",
                                "由于网络原因,到账可能会有延迟请您在1-3分钟后查看到账情况"),
                                (String) LeduGameSdkApplication.getParamsMap().get("game_secret"));
                        sb.append(signedParams);
                        payWeb.webView.loadUrl(sb.toString());
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户取消
                        LeduCommplatform.getInstance(payWeb).setPayStatus("2");
                        StringBuilder sb = new StringBuilder(
                                "https://api.sdkhost.example/order/android/resultpage?");
                        String signedParams = RequestSigner.buildSignedParams(payWeb.getData(
                                LeduPayWeb.PAY_STATUS_FAILED, "", ""), (String) LeduGameSdkApplication
                                .getParamsMap().get("game_secret"));
                        sb.append(signedParams);
                        payWeb.webView.loadUrl(sb.toString());
                    } else {
                        // Reached for any status other than the three compared above.
                        LeduCommplatform.getInstance(payWeb).setPayStatus("3");
                        // 其他值就可以判断为支付失败
                        StringBuilder sb = new StringBuilder(
                                "https://api.sdkhost.example/order/android/resultpage?");
                        String signedParams = RequestSigner.buildSignedParams(payWeb.getData(
                                LeduPayWeb.PAY_STATUS_FAILED, "", ""), (String) LeduGameSdkApplication
                                .getParamsMap().get("game_secret"));
                        sb.append(signedParams);
                        payWeb.webView.loadUrl(sb.toString());
                    }
                }
                break;
        }
    }
}
