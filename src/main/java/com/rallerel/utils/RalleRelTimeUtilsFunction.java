/*
 * Answers a Flash Runtime Extension call whose first argument is a JSON string. It reads an
 * "action" and a "params" map from that string, and for the one known action it returns the
 * current time as a string. A single lazily created instance serves every caller, and each call
 * overwrites its context and activity fields. Any failure, from a missing argument to a parse
 * error, is caught in call and produces a null result.
 */
package com.rallerel.utils;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rallerel.sdkutils.Hashon;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class RalleRelTimeUtilsFunction implements FREFunction {
    private static final String TAG = "RalleRelTimeUtilsFunction";

    private RalleRelTimeUtilsFunction() {
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the instance is created
     * lazily and once, with no explicit locking.
     */
    private static class SingleHolder {
        public static final RalleRelTimeUtilsFunction instance = new RalleRelTimeUtilsFunction();
    }

    public static RalleRelTimeUtilsFunction getInstance() {
        return SingleHolder.instance;
    }

    protected FREContext mFREContext;
    protected Activity mActivity;

    /**
     * Type "3" returns epoch milliseconds, while any other unlisted value, including null, falls
     * through to epoch seconds.
     */
    private String getSystemTimeSecond(String type) throws ParseException {
        TimeUtils timeUtils = new TimeUtils();
        String ret;
        if ("1".equals(type)) {
            // 天内
            ret = timeUtils.getTimeOfDayMethod();
        } else if ("2".equals(type)) {
            ret = timeUtils.getClockTimeMethod();
        } else if ("3".equals(type)) {
            ret = String.valueOf(System.currentTimeMillis());
        } else {
            String time = timeUtils.getTimeMethod();
            // The pattern must match the text from getTimeMethod exactly, including the trailing
            // newline, or parse throws ParseException and call returns null.
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy\n", Locale.US);
            Date d = format.parse(time);
            Timestamp timeStamp = new Timestamp(d.getTime());
            // Integer division truncates to whole seconds, so 1700000123456 ms becomes
            // "1700000123".
            ret = String.valueOf(timeStamp.getTime() / 1000);
        }
        return ret;
    }

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        this.mFREContext = freContext;
        mActivity = this.mFREContext.getActivity();
        FREObject ret = null;
        try {
            String jsonParams = null;
            // An empty argument array throws here and is caught below.
            if (freObjects[0] != null) {
                jsonParams = freObjects[0].getAsString();
            }
            Log.d(TAG, "call: json params is:" + jsonParams);
            //解析json
            Hashon hashon = new Hashon();
            HashMap jsonObj = hashon.fromJson(jsonParams);
            if (jsonObj != null && jsonObj.containsKey("action")) {
                String action = (String) jsonObj.get("action");
                HashMap params = (HashMap) jsonObj.get("params");
                Log.d(TAG, "call: after json parse, action is:" + action + " ,params is :" + params);
                String result = null;
                if ("get_system_time".equals(action)) {
                    // If "params" was absent, params is null and this throws NullPointerException,
                    // which the catch turns into a null result.
                    String type = (String) params.get("type");
                    result = getSystemTimeSecond(type);
                } else {
                    Log.e(TAG, "unkonw action, please check!, action is " + action);
                }
                // Unknown actions leave result null, so the caller receives null.
                if (result != null) {
                    ret = FREObject.newObject(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
