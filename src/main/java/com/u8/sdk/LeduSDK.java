/*
 * Connects the Ledu platform to the U8SDK flow through one lazily created instance. initSDK
 * registers switch-account, login and Activity lifecycle listeners, and the other methods pass
 * game requests for login, account switching, role creation and payment to LeduCommplatform.
 * Platform callbacks come back as U8SDK events: a JSON login result, a logout after an account
 * switch, and numeric pay results. So initSDK has to run before login or switchLogin can report
 * anything back. Every call reaches the platform through LeduCommplatform.getInstance with the
 * U8SDK context, and platform settings come from U8Application rather than from the SDKParams
 * passed here.
 */
package com.u8.sdk;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.api.OnLoginListener;
import com.tormetra.android.ledu.gamesdk.api.OnPayDoneListener;
import com.tormetra.android.ledu.gamesdk.api.OnSwitchAccountListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.ss.android.common.applog.TeaAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class LeduSDK {
    private static LeduSDK instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LeduSDK getInstance() {
        if (instance == null) {
            instance = new LeduSDK();
        }
        return instance;
    }

    /**
     * Runs parseSDKParams, which does nothing here, and then registers the platform listeners and
     * the Activity callback; each call registers them again.
     */
    public void initSDK(SDKParams params) {
        parseSDKParams(params);
        initSDK();
    }

    private void initSDK() {
        // Only a SWITCH_SUCCESS result reaches U8SDK, and it arrives as a logout; other result
        // codes and the user info in leduUserInfo are not passed on.
        LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).setSwitchAccountListener(new OnSwitchAccountListener() {
            @Override
            public void switchAccountCallBack(int resultCode, LeduUserInfo leduUserInfo) {
                if (LeduConstants.SWITCH_SUCCESS == resultCode) {
                    U8SDK.getInstance().onLogout();
                }
            }
        });//切换账号
        //乐读登录回调
        LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).setOnLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LeduUserInfo userInfo) {
                String ledu_ssid = userInfo.getSsid();//乐读ssid
                String ledu_uuid = userInfo.getUuid();//乐读用户uuid，可用于服务器校验验证
                String ledu_platformUserName = userInfo.getPlatformUserName(); //乐读用户名称


                // The keys ssid, ledu_uuid and ledu_platformUserName make up the login result
                // string; with org.json, putting a null value removes that key, so a null uuid is
                // left out of the JSON.
                JSONObject json = new JSONObject();
                try {
                    json.put("ssid", ledu_ssid);
                    json.put("ledu_uuid", ledu_uuid);
                    json.put("ledu_platformUserName", ledu_platformUserName);
                    U8SDK.getInstance().onLoginResult(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loginFail() {
                // 登录失败，不做处理
            }
        });
        // The lifecycle hooks report app state to the platform, RESUMED on resume, BACKGROUND on
        // pause and EXITED on destroy, and tell TeaAgent about resume and pause.
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onCreate() {
                super.onCreate();
            }

            @Override
            public void onResume() {
                super.onResume();
                LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).collectInfo(LeduConstants.RESUMED);
                TeaAgent.onResume(U8SDK.getInstance().getContext());
            }

            @Override
            public void onPause() {
                LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).collectInfo(LeduConstants.BACKGROUND);
                super.onPause();
                TeaAgent.onPause(U8SDK.getInstance().getContext());
            }

            @Override
            public void onDestroy() {
                // Reports EXITED and hides the toolbar before the base onDestroy runs.
                LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).collectInfo(LeduConstants.EXITED);
                LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).hideToolbar();
                super.onDestroy();
            }
        });
    }


    public void parseSDKParams(SDKParams data) {
        // 参数在U8Application中配置
    }

    public void login() {
        Log.e("LDSDKLOGIN", "============LOGIN");
        // The U8SDK context both fetches the platform instance and hosts the login screen; the
        // outcome arrives through the OnLoginListener set in initSDK.
        LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).goLoginNew(U8SDK.getInstance().getContext());
    }

    public void switchLogin() {
        // The outcome returns through the switch-account listener from initSDK, which turns a
        // success into a U8SDK logout.
        LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).switchAccount();
    }

    public void submitExtraData(UserExtraData params) {
        // Only data type 2 is handled; any other type leaves the switch without sending anything
        // to the platform.
        switch (params.getDataType()) {
            case 2: //创建角色
                HashMap<String, String> datas = new HashMap<>();
                String createdRoleName = params.getRoleName();
                // A null or empty role name shows a short toast and returns before createRole is
                // called.
                if (TextUtils.isEmpty(createdRoleName)) {
                    Toast.makeText(U8SDK.getInstance().getContext(), "角色名不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                datas.put("role_name", createdRoleName);
                // The map holds only the role name, under the key role_name.
                LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).createRole(datas);
                break;
        }
    }

    public void pay(PayParams data) {
        // Copies the U8 order fields one to one into a LeduOrderInfo, and the price goes through
        // unchanged from getPrice.
        LeduOrderInfo orderInfo = new LeduOrderInfo();
        orderInfo.setGame_order_id(data.getOrderID());//原始订单号
        orderInfo.setDesc(data.getProductDesc());//商品描述
        orderInfo.setServer_id(data.getServerId());//服务器ID
        orderInfo.setRole_name(data.getRoleName());//角色名称
        orderInfo.setPay_money(data.getPrice());//充值金额
        orderInfo.setExtra(data.getExtension());//透传参数
        Log.d("TAG0000", data.getOrderID());
        LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).payNew(U8SDK.getInstance().getContext(), orderInfo, new OnPayDoneListener() {

            @Override
            public void payDoneCallBack(int resultCode, LeduOrderInfo leduOrderInfo) {
                // Maps platform codes to U8SDK results: 1 sends 10 "pay success", 2 sends 33 "pay
                // cancel", and 3 and 4 both send 11 "pay fail". Any other code sends nothing, so
                // for example code 5 leaves the game with no pay result.
                switch (resultCode) {
                    case 1: //成功
                        U8SDK.getInstance().onResult(10, "pay success");
                        break;
                    case 2: //取消
                        U8SDK.getInstance().onResult(33, "pay cancel");
                        break;
                    case 3: //失败
                        U8SDK.getInstance().onResult(11, "pay fail");
                        break;
                    case 4: //失败
                        U8SDK.getInstance().onResult(11, "pay fail");
                        break;
                    default:
                        break;
                }

            }
        });  //可选，该方法为付款回调
    }
}
