/*
 * Routes the two LeduWXEntryActivity message codes back into that activity. A token response goes
 * to getAccessTokenInfos. A profile response, once parsed, is bundled with the stored token fields
 * into a string map for the login-success listener.
 */
package com.tormetra.android.ledu.gamesdk.wxapi;

import android.os.Handler;
import android.os.Message;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

import java.util.HashMap;

class WXEntryHandler extends Handler{

	final LeduWXEntryActivity activity;
	 WXEntryHandler(LeduWXEntryActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LeduWXEntryActivity.WX_ACCESS_TOKEN_INFO:
			//access token 信息
			activity.getAccessTokenInfos((String) msg.obj);
			break;
		case LeduWXEntryActivity.WX_USER_INFO:
			//微信登陆成功获取用户信息
			if(!activity.getUserInfos((String) msg.obj)){
				activity.finish();
				break;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("access_token", activity.access_token);
			map.put("extra", activity.extra.toString());
			map.put("nickname", activity.nickname);
			map.put("openid", activity.openid);
			map.put("refresh_token", activity.refresh_token);
			// The expiry in seconds is sent as text, so 7200 becomes "7200".
			map.put("token_expire_time", activity.expires_in+"");
			map.put("unionid", activity.unionid);
			//微信登陆成功回调接口
			if(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getLeduWXLoginSuccessListener()!=null){
				LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getLeduWXLoginSuccessListener().wxLoginSuccess(map);
			}
			// The activity finishes whether or not a listener was registered.
			activity.finish();
			break;

		default:
			break;
		}
	}

}
