/*
 * Static helpers that read device facts from Build fields and Android system services and return
 * them as display strings: model, OS release, screen size, SIM operator name, IMEI and a coarse
 * network class. Nothing is cached; each call queries the system again. The network lookup asks
 * ConnectivityManager for the active link first and only queries TelephonyManager for links that
 * are neither Wi-Fi nor Ethernet.
 */
package com.rallerel.sdkutils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

public class Utils {

    private static final String TAG = "QuickUtils";

    /**
     * 获取设备型号
     */
    public static String getDeviceType() {
        return Build.MODEL;
    }


    /**
     * 获取 android 版本是多少
     *
     * @return os version
     */
    public static String getOsType() {
        // Prefixes the release string, so a release of "9" yields "Android 9".
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * 获取设备分辩率
     */
    public static String getDisplaySize(Context context) {
        // The context must be an Activity, since the cast below throws ClassCastException
        // otherwise.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width comes before height, joined by '*', as in "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * 获取运营商
     */
    public static String getOperators(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getSimOperatorName();
        // The log label says imsi, but the value is the SIM operator name.
        Log.e(TAG, "imsi: " + operatorName);
        // A null or empty name, as with no SIM present, falls back to the fixed unknown-operator
        // label.
        if (TextUtils.isEmpty(operatorName)) {
            operatorName = "未知运营商";
        }
        return operatorName;
    }

    /**
     * 获取 IMEI
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The value may be null, and the call throws SecurityException when the phone-state
        // permission is not granted.
        return tm.getDeviceId();
    }


    /**
     * 获取网络类型
     *
     * @return wifi, 2G, 3G, 4G or unknown
     */
    public static String getNetworkType(Context context) {
        return getNetworkType4G(context);
    }

    private static String getNetworkType4G(Context context) {
        String networkType = "unknown";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, a failing lookup and no active network all yield
        // "unknown" rather than an error.
        if (cm == null) {
            return networkType;
        }
        NetworkInfo info;
        try {
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return networkType;
        }
        if (info == null) {
            return "unknown";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI)//WIFI
        {
            networkType = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET)//ETHERNET
        {
            // Wired Ethernet gets the same "wifi" label, so callers see one value for any
            // non-mobile link.
            networkType = "wifi";
        } else//MOBILE
        {
            // Every other link type is treated as mobile and classed by the radio technology the
            // telephony service reports.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int type = telephonyManager.getNetworkType();
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    networkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = "4G";
                    break;
                // Codes not listed above, such as NETWORK_TYPE_UNKNOWN, are logged and reported as
                // 3G.
                default:
                    Log.d("NetworkUtil", "getNetworkType returns a unknown value:" + type);
                    networkType = "3G";
                    break;
            }
        }
        return networkType;
    }
}
