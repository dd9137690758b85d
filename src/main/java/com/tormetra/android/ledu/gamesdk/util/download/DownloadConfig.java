/*
 * Persists download URLs in preferences under keys made of the prefix and a slot number, such as
 * url0, url1 and url2, so unfinished downloads can be restored. DownloadTask saves its URL under
 * its index in the active list when it starts, and DownloadManager removes that slot when the task
 * is removed. getStoredUrls reads back slots 0 to MAX_URLS - 1.
 */
package com.tormetra.android.ledu.gamesdk.util.download;

import android.text.TextUtils;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载服务配置
 */
public class DownloadConfig {
    /**
     * Only slots below this number are read back, so a URL saved at index 3 or higher is stored
     * but never returned by getStoredUrls.
     */
    public static final int MAX_URLS = 3; // 最多保存的URL数
    public static final String DOWNLOAD_PACKAGE_NAME = "com.joyport.android.gamecenter.download"; // 下载包名
    public static final String URL_KEY_PREFIX = "url"; // KEY == url + 序号

    /**
     * 根据KEY获取存储的数据
     * 
     * @param key
     *            键
     * @return 值
     */
    private static String getStoredString(String key) {
        return (String) PreferenceUtils.getValue(LeduGameSdkApplication.getApplication(), key, "");
    }

    /**
     * 通过偏移量返回URL
     * 
     * @param offset
     *            偏移量
     */
    public static String getUrl(int offset) {
        String key = URL_KEY_PREFIX + offset;
        return (String) PreferenceUtils.getValue(LeduGameSdkApplication.getApplication(), key, "");
    }

    /**
     * 入库一条URL
     * 
     * @param offset
     *            偏移量
     */
    public static void saveUrl(int offset, String url) {
        String key = URL_KEY_PREFIX + offset;
        PreferenceUtils.putValue(LeduGameSdkApplication.getApplication(), key, url);
    }

    /**
     * 删除一个URL
     */
    public static void removeUrl(int offset) {
        String prefKey = URL_KEY_PREFIX + offset;
        PreferenceUtils.removeValue(LeduGameSdkApplication.getApplication(), prefKey);
    }

    /**
     * 获取不为空的URL
     */
    public static List getStoredUrls() {
        List list = new ArrayList();
        for (int i = 0; i < MAX_URLS; i++) {
            // A missing key reads as the empty-string default and is skipped, and gaps are
            // allowed; for example, only slots 0 and 2 set gives a two-element list.
            if (!TextUtils.isEmpty(getUrl(i))) {
                list.add(getStoredString(URL_KEY_PREFIX + i));
            }
        }
        return list;
    }
}
