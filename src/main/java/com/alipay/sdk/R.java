package com.alipay.sdk;

/**
 * The R class that an Android build generates for the Alipay package (com.alipay.sdk:alipaysdk-android),
 * whose classes read these strings: its aar's res/values strings are merged into src/main/res with
 * the ids pinned in res/values/public.xml.
 */
public final class R {
    public static final class string {
        public static final int alipay_standard_sdk_loading = 0x7f0700cc;
        public static final int alipay_standard_sdk_loading_go_auth = 0x7f0700cd;
        public static final int alipay_standard_sdk_loading_go_pay = 0x7f0700ce;
    }
}
