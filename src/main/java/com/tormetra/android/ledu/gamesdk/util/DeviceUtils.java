/*
 * Static helpers that read device, package, display, storage, network and telephony details. Most
 * methods without a Context go through LeduGameSdkApplication.getApplication(), so that
 * application must exist before they are called. Some results are kept in static fields once read:
 * system version, package name, version code and name, external storage path and MAC address.
 * Screen size, free space, network type and device ids are read again on each call.
 * loadPackageInfo fills package name, version code and version name in one lookup, so those three
 * getters share it, and getFormattedVersion builds on getVersionCode.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

import java.io.File;
import java.util.UUID;

public class DeviceUtils {

	// --------------自己sdk需要得工具-------------
	private static final String clientTag       = "sampleclient";

    private static String systemVersion = null;
	private static String clientVersion = null;
	private static String packageName = null;
	private static int versionCode = 0;
	private static String versionName = null;
	
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	
	/**
	 * Threshold for isLowStorage in bytes: 20 * 1024 * 1024 = 20971520 (20 MB). It is public and
	 * non-final, so a caller may change it, and the next isLowStorage call uses the new value.
	 */
	public static int minStorageBytes = 20 * 1024 * 1024;
	
	private static String externalStoragePath = null;
	private static String deviceIdWithPrefix = null;
	private static String simSerial = null;
	private static String dev = null;
	private static String uuidSource = null;

	private static String idPrefix = "";

	/**
	 * Filled by loadMacAddress; holds the text "null" when Wi-Fi reported no address.
	 */
	private static String macAddress = null;
	
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(int dp) {
	     float scale = getDisplayMetrics(LeduGameSdkApplication.getApplication()).density;
	     // Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
	     // 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px, and 10 dp gives 15.5, which truncates to 15
	     // px.
	     return (int) (dp * scale + 0.5f);
	}

	/**
	 * Fills a fresh DisplayMetrics from the default display of the given context's window service;
	 * dpToPx passes the application here.
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		mgr.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
	
    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        // Read from Build once, then served from the static field.
        if (systemVersion == null) {
            systemVersion = android.os.Build.VERSION.RELEASE;
            Logger.info("System Version = ", systemVersion);
        }
        return systemVersion;
    }
	
    /**
     * The window token comes from the focused view, so with no focused view the keyboard is left
     * as is.
     */
    public static void hideKeyboard(Activity act) {
        InputMethodManager inputMgr = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (act.getCurrentFocus() != null) {
            inputMgr.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
        }
    }

	/**
	 * Measures a view before layout so its measured width and height can be read early; missing
	 * layout params are treated as match-parent width and wrap-content height.
	 */
	public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
                p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int lpWidth = p.width;
    	// A parent spec of 0 is UNSPECIFIED with size 0, so a fixed positive width is measured
    	// EXACTLY and match-parent or wrap-content widths are left unconstrained.
    	int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lpWidth);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive height is enforced exactly; 0, match-parent (-1) and wrap-content (-2)
        // all measure with no height limit.
        if (lpHeight > 0) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        }
        else {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
	}
	
	/**
     * 获取客户端程序的版本号2.5.0 => 250
     */
    public static int getVersionCode() {
        // 0 doubles as "not loaded", so an app whose real version code is 0 reloads package info
        // on every call.
        if (versionCode == 0) {
            loadPackageInfo();
        }
        return versionCode;
    }
    
    // 获取设备的id
    public static String getDeviceId(Context context) {
        // Queried on every call, with no caching.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
    
    /**
     * 切换键盘的显示状态(某些界面可能会需要显示)
     */
    public static void toggleKeyboard(Activity act) {
        // A null activity is ignored; otherwise toggleSoftInput flips the keyboard between shown
        // and hidden.
        if (act != null) {
            InputMethodManager inputMgr = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    /**
     * 判断可用空间是否不足
     */
    public static boolean hasInsufficientSpace(int downloadSize) {
        boolean result = false;
        // When external storage is not mounted this returns false without checking space, so an
        // unmounted card never reports a shortage.
        boolean canWrite = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (canWrite) {
            String dataPath = Environment.getExternalStorageDirectory().getPath();

            StatFs statFs = new StatFs(dataPath);
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();

            // Free bytes are available blocks times block size, in long. For example, 1000 blocks
            // of 4096 bytes is 4096000, so a 5000000-byte download returns true.
            if (downloadSize > availableBlocks * blockSize) {
                result = true;
            }

        }
        return result;
    }

	/**
	 * 获取客户端程序的版本名称2.5.0
	 */
    public static String getVersionName() {
        // Stays null if the package lookup failed, so each call retries loadPackageInfo.
        if(versionName == null) {
            loadPackageInfo();
        }
        return versionName;
    }
    
    /**
     * 获取手机号码
     */
    public static String getPhoneNumber(Context context) {
        // 获取手机号码
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getLine1Number();
    }
    
    /**
     * 获取客户端程序的包名
     */
    public static String getPackageName() {
        if(packageName == null) {
            loadPackageInfo();
        }
        return packageName;
    }
    
    /**
     * 通过PackageManager获取版本号和包名等信息
     */
    public static void loadPackageInfo() {
        // packageName is set before the lookup, so it is cached even when getPackageInfo throws;
        // versionCode and versionName then keep their earlier values.
        packageName = LeduGameSdkApplication.getApplication().getPackageName();
        try {
        	PackageInfo info = LeduGameSdkApplication.getApplication().getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_CONFIGURATIONS);
            versionCode = info.versionCode;
            versionName = info.versionName;
            Logger.info("Version Code = ", "" + versionCode);
            Logger.info("Version Name = ", versionName);
        } catch (PackageManager.NameNotFoundException nnfe) {
        	// A failed lookup is only logged; callers then see 0 and null.
        	Logger.error("Exception:", nnfe.getMessage());
        }
    }

    /**
     * 将版本号250格式化成2.5.0的字符串
     */
    public static String getFormattedVersion() {
        // Pads the code to at least three digits, then inserts one dot before the last digit and
        // another three characters from the end. So 250 becomes "25.0" then "2.5.0", 1 becomes
        // "001" then "0.0.1", and 1234 becomes "123.4" then "12.3.4".
        StringBuffer ver = new StringBuffer(String.valueOf(getVersionCode()));
        while (ver.length() < 3) {
            ver.insert(0, "0"); // 1 -> 0.0.1
        }
        ver.insert(ver.length() - 1, ".");
        // The index counts the dot just inserted, so the second dot lands two digits before the
        // first.
        ver.insert(ver.length() - 3, ".");
        return ver.toString();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        // updateScreenSize runs on every call, so the value reflects the display at the time of
        // the call.
        updateScreenSize();
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        updateScreenSize();
        return screenHeight;
    }

    /**
     * 更新屏幕尺寸
     */
    public static void updateScreenSize() {
            WindowManager wm = (WindowManager) LeduGameSdkApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Display.getWidth and getHeight give the current pixel size in the display's present
            // orientation.
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
    }

    /**
     * 是否使用用户调节屏幕方向的方式
     */
    public static boolean isUserOrientationMode() {
        // Reads the "setting" preferences file and returns true when the key was never written.
        SharedPreferences prefs = LeduGameSdkApplication.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
        return prefs.getBoolean("is_user_orientation_mode", true);
    }

    /**
     * 获取外部存储的路径，包括末尾的 File.separators
     */
    public static String getExternalStoragePath() {
        // Filled on first use; an empty cached value is also treated as unset and read again.
        if(externalStoragePath == null || externalStoragePath.equals("")) {
            externalStoragePath = Environment.getExternalStorageDirectory().getPath();
            //根据需要，添加末尾的path.separator
            if(!externalStoragePath.substring(externalStoragePath.length() - 1).equals(File.separator)) {
                // A separator is appended only when missing: "/sdcard" becomes "/sdcard/", while
                // "/sdcard/" stays the same.
                externalStoragePath += File.separator;
            }
        }
        return externalStoragePath;
    }

    /**
     * 检查扩展存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 检查文件系统的空闲空间是否已经小于配置的下限 (默认为20MB，可配置 DeviceUtils.minStorageBytes)
     */
    public static boolean isLowStorage() {
        boolean result = false;
        boolean canWrite = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (canWrite) {
            String dataPath = Environment.getExternalStorageDirectory().getPath();

            StatFs statFs = new StatFs(dataPath);
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();

            // Same space formula as hasInsufficientSpace, but compared against minStorageBytes; it
            // likewise returns false when storage is not mounted.
            if (minStorageBytes > availableBlocks * blockSize) {
                result = true;
            }

        }
        return result;
    }
    
    /**
     * 返回生产厂商
     */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }
    
    public static int getSdkVersion(){
    	return android.os.Build.VERSION.SDK_INT;
    }
    
    public static String getModel(){
    	return android.os.Build.MODEL;
    }
    
    public static String getOperatorName() {
        TelephonyManager tm = (TelephonyManager) LeduGameSdkApplication.getApplication().getApplicationContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        String simOperator = tm.getSimOperator();

        // Only the operator codes 46000, 46002, 46001 and 46003 map to a carrier name; an empty
        // code or any other code returns "unknown".
        String name = "unknown";
    	if (simOperator.length() > 0) {
            if (simOperator.equals("46000") || simOperator.equals("46002")) {
                name = "ChinaMobile";
            } else if (simOperator.equals("46001")) {
                name = "ChinaUnicom";
            } else if (simOperator.equals("46003")) {
                name = "ChinaTelecom";
            }
        }
        return name;
    }

    /**
     * 获取当前移动网络类型的名称：2G、3G、4G，其余情况返回 wifi
     */
    public static String getNetworkTypeName() {
        // "wifi" is only the fallback: any type not listed below, such as HSPA or an unknown type,
        // returns it, and Wi-Fi state itself is never queried.
        String type = "wifi";
        TelephonyManager tm = (TelephonyManager) LeduGameSdkApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        int typeCode = tm.getNetworkType();

		Logger.debug("type=",typeCode+"");
        switch (typeCode) {
            case TelephonyManager.NETWORK_TYPE_GPRS :
            case TelephonyManager.NETWORK_TYPE_EDGE :
            case TelephonyManager.NETWORK_TYPE_CDMA :
            case TelephonyManager.NETWORK_TYPE_1xRTT :
                type = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS :
            case TelephonyManager.NETWORK_TYPE_EVDO_0 :
            case TelephonyManager.NETWORK_TYPE_EVDO_A :
            case TelephonyManager.NETWORK_TYPE_HSDPA :
            case TelephonyManager.NETWORK_TYPE_EVDO_B :
                type = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE :
                type = "4G";
                break;
        }
        return type;
    }

    /**
     * 由设备id、SIM卡序列号和 android_id 生成设备的 UUID
     */
    public static String getDeviceUuid() {
        TelephonyManager tm = (TelephonyManager)
                LeduGameSdkApplication.getApplication()
                .getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Each call re-reads the three ids and overwrites the shared static fields. String
        // concatenation turns a null id into the text "null", so the hash calls below always get a
        // string.
        deviceIdWithPrefix = idPrefix + tm.getDeviceId();
        simSerial = idPrefix + tm.getSimSerialNumber();
        uuidSource = idPrefix + Settings.Secure.getString(
                LeduGameSdkApplication.getApplication().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The UUID's high 64 bits come from the android_id string's hash. The low 64 bits are the
        // device id hash shifted left 32 and ORed with the SIM serial hash, so equal inputs always
        // give the same UUID string.
        return new UUID(uuidSource.hashCode(), (long) deviceIdWithPrefix.hashCode() << 32 | simSerial.hashCode()).toString();
    }

    public static String getDeviceIdWithPrefix() {
        TelephonyManager tm = (TelephonyManager)
                LeduGameSdkApplication.getApplication()
                .getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Writes the same static field that getDeviceUuid writes.
        deviceIdWithPrefix = idPrefix + tm.getDeviceId();

        return deviceIdWithPrefix.toString();
    }

    public static String getIpAddress() {
        WifiManager wifiManager = (WifiManager)
        		LeduGameSdkApplication.getApplication()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // Formatter.formatIpAddress turns the int from WifiInfo into dotted form; it is read fresh
        // on each call.
        return Formatter.formatIpAddress(info.getIpAddress());
    }

    // 获取设备的mac地址。
    public static String getMacAddress() {
        // Loads once; after that the cached value, possibly the text "null", is returned without
        // querying Wi-Fi again.
        if (macAddress == null) {
            loadMacAddress();
        }
        return macAddress;
    }

    private static void loadMacAddress() {
    	WifiManager wifi = (WifiManager) LeduGameSdkApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    	WifiInfo info = wifi.getConnectionInfo();

        final String macStr = info.getMacAddress();
        // A missing address is stored as the text "null" rather than null, so getMacAddress does
        // not retry.
        if(macStr != null) {
            macAddress = info.getMacAddress();
        }else {
            macAddress = "null";
        }
    }

}
