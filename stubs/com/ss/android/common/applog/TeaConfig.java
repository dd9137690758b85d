// Stand-in for the ByteDance app log's TeaConfig (not served by any registry): the app name,
// channel and app id TeaAgent is started with.
package com.ss.android.common.applog;

public class TeaConfig {
    final String appName;
    final String channel;
    final int aid;

    TeaConfig(String appName, String channel, int aid) {
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
    }
}
