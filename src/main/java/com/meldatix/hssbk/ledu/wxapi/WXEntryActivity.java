package com.meldatix.hssbk.ledu.wxapi;

import com.tormetra.android.ledu.gamesdk.wxapi.LeduWXEntryActivity;

/**
 * 微信回调类
 */
public class WXEntryActivity extends LeduWXEntryActivity{
}
