/*
 * Turns a login-success broadcast into a Ledu account login: onReceive copies the third-party
 * token fields from the intent into a ThirdPartyLoginInfo and posts it with a WxLoginCallback, and
 * handleLoginResult applies the server's JSON reply to the shared user info. onReceive must run
 * first, since it stores the context handleLoginResult uses.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ThirdPartyLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WXLoginSccessBroadcastReceiver extends  BroadcastReceiver {


	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("TAGO","已经接收到成功的广播");
		this.context=context;
		// autoLogin is false on this path, so the tourist uuid is never attached from here.
		loginFromIntent(false,intent);
	}


	/**
	 * 从intent中取出数据发起登录
	 * @param autoLogin
	 * @param intent
	 */
	private void loginFromIntent(boolean autoLogin, Intent intent){
		// The cast to Activity further down requires the broadcast to arrive with an activity
		// context.
		ThirdPartyLoginInfo thirdPartyLoginInfo=new ThirdPartyLoginInfo();
		thirdPartyLoginInfo.accessToken = intent.getStringExtra("access_token");
		thirdPartyLoginInfo.extra = intent.getStringExtra("extra");
		thirdPartyLoginInfo.nickname = intent.getStringExtra("nickname");
		thirdPartyLoginInfo.openId = intent.getStringExtra("openid");
		thirdPartyLoginInfo.refreshToken = intent.getStringExtra("refresh_token");
		// A missing expiry becomes the text "0".
		thirdPartyLoginInfo.tokenExpireTime = intent.getIntExtra("token_expire_time", 0)+"";
		thirdPartyLoginInfo.unionId = intent.getStringExtra("unionid");
		// Only a tourist account logging in automatically sends its current uuid with the request.
		if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isTourist()) {
			if (autoLogin) {
				thirdPartyLoginInfo.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
			}
		}
		//用参数中的信息登录到ledu账号
		thirdPartyLoginInfo.post(new WxLoginCallback(this, (Activity) context));



	}

	public void handleLoginResult(final String response){
		JSONObject json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A reply that is not valid JSON leaves json null and ends here with no message to the
		// user.
		if(json != null)
		{
			// A missing code reads as 0 and is treated as a failure.
			if(json.optInt("code") != 200)
			{
				Toast.makeText(context, json.optString("msg"),Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, json.optString("msg"),Toast.LENGTH_SHORT).show();
				JSONObject data = json.optJSONObject("data");
				// Without a data object only the message toast is shown.
				if(data != null){
					String uuid = data.optString("uuid");
					String ssid = data.optString("ssid");
					long expireTime = data.optLong("expireTime");
					int hasMobile = data.optInt("hasMobile",0);
					String mobile = data.optString("mobile","");
					String userName = data.optString("userName");
					String showName = data.optString("showName");
					String showNameType = data.optString("showNameType");
					String headimg = data.optString("headimg");
					String nickname = data.optString("nickname");
					String platformUserName = data.optString("platformUserName","");
					Boolean needRefresh = false;
					LeduUserInfo userInfo = LeduCommplatform.getInstance(context).getUserInfo();
					// An account with no uuid yet gets a full refresh after the update.
					if(userInfo.getUuid() == null || userInfo.getUuid().length() ==0)
					{
						needRefresh = true;
					}
					userInfo.setExpireTime(expireTime);
					// Any hasMobile value other than 1, including the default 0, means no bound
					// phone.
					userInfo.setHasMobile(hasMobile == 1);
					userInfo.setUserName(userName);
					userInfo.setSsid(ssid);
					userInfo.setUuid(uuid);
					userInfo.setLogin(true);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(mobile);
					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					userInfo.setHeadimg(headimg);
					userInfo.setNickname(nickname);
					LeduCommplatform.getInstance(context).setUserInfo(userInfo);
					LeduCommplatform.getInstance(context).addAccountLogin(userInfo);
					// uuid and ssid are also kept in preferences under those keys.
					PreferenceUtils.putValue( context,"uuid",uuid);
					PreferenceUtils.putValue( context, "ssid", ssid);


					//显示悬浮窗
					if(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()){
						LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
					}
					LeduCommplatform.getInstance(context.getApplicationContext()).refreshUserInfo(needRefresh);
				}
			}
		}
	}



}
