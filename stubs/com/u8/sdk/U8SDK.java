// Stand-in for the U8 channel-SDK framework's U8SDK (not served by any registry): the host of the
// plug-in. The host gives it the game's Activity with setContext; onAppCreate reads its SDKParams
// from the application's assets file developer_config.properties; the plug-in's activity callback
// runs on the game activity's lifecycle; what the plug-in reports (onLoginResult, onLogout,
// onResult) is printed and kept in reports, in order.
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class U8SDK {
    private static final U8SDK INSTANCE = new U8SDK();

    public final List<String> reports = new ArrayList<>();
    private Activity context;
    private SDKParams sdkParams;
    private ActivityCallbackAdapter activityCallback;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity == context && activityCallback != null) {
                activityCallback.onCreate();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == context && activityCallback != null) {
                activityCallback.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == context && activityCallback != null) {
                activityCallback.onPause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == context && activityCallback != null) {
                activityCallback.onDestroy();
            }
        }
    };

    public static U8SDK getInstance() {
        return INSTANCE;
    }

    public void setContext(Activity activity) {
        if (context != null) {
            context.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        }
        context = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
    }

    public Activity getContext() {
        return context;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void onAppCreate(Application application) {
        Properties properties = new Properties();
        try (InputStream in = application.getAssets().open("developer_config.properties")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        sdkParams = new SDKParams(properties);
    }

    public void onAppAttachBaseContext(Application application, Context base) {
    }

    public void onAppConfigurationChanged(Application application, Configuration config) {
    }

    public void onTerminate() {
    }

    public void onLoginResult(String result) {
        report("onLoginResult " + result);
    }

    public void onLogout() {
        report("onLogout");
    }

    public void onResult(int code, String msg) {
        report("onResult " + code + " " + msg);
    }

    private void report(String line) {
        reports.add(line);
        System.out.println("U8SDK " + line);
    }
}
