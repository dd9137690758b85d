package com.tormetra.android.ledu.gamesdk.util;

/**
 * 用来表示网络连接的类型 wifi, 2G, 3G, 4G
 *
 */
public enum NetworkType {
	/**
	 * Only declared here. DeviceUtils.getNetworkTypeName returns plain strings instead.
	 */
	WIFI, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G, NONE
}
