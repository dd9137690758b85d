package com.meldatix.hssbk.ledu.wxapi;

import com.tormetra.android.ledu.gamesdk.wxapi.LeduWXPayEntryActivity;

/**
 * 微信支付回调类
 */
public class WXPayEntryActivity extends LeduWXPayEntryActivity {

}
