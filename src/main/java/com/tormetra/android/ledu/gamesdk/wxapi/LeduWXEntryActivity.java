/*
 * Handles WeChat login and share callbacks. onCreate builds the WeChat API from the app id and
 * secret held by LeduCommplatform and hands it the launching intent, which leads to a call to
 * onReq or onResp. Share results go straight to the share listener. A successful login code starts
 * a thread for the access-token request. WXEntryHandler routes WX_ACCESS_TOKEN_INFO and
 * WX_USER_INFO messages, each carrying a response string, to getAccessTokenInfos and getUserInfos.
 * Token and profile fields are stored on the activity so the handler can read them.
 */
package com.tormetra.android.ledu.gamesdk.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduWXEntryActivity extends Activity implements IWXAPIEventHandler
{

	private IWXAPI iwxapi;
	private String WX_APP_ID;
	private String WX_APP_SECRET;
	/**
	 * These are the message what codes that WXEntryHandler switches on: 0 carries the token
	 * response and 1 the user-profile response.
	 */
	static final int WX_ACCESS_TOKEN_INFO = 0;
	static final int WX_USER_INFO = 1;
	/**
	 * This template has upper-case placeholders that getAccessTokenUrl replaces with URL-encoded
	 * values.
	 */
	private String accessTokenUrl="https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
	/**
	 * Its placeholders are replaced by getUserInfoUrl with the encoded token and openid.
	 */
	private String userInfoUrl ="https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
	/**
	 * These fields are filled by getAccessTokenInfos and getUserInfos and read by WXEntryHandler
	 * when it builds the login result. Until then they stay empty strings or 0.
	 */
	String access_token="";//接口调用凭证
	String refresh_token="";
	String unionid="";
	int expires_in=0;//access_token接口调用凭证超时时间，单位（秒）
	String openid="";//授权用户唯一标识
	String nickname="";//用户昵称
	public WXExtraInfo extra=null;//用户信息
	/**
	 * The handler is created when the activity is constructed, so it uses that thread's looper,
	 * and handleMessage runs there.
	 */
	Handler handler = new WXEntryHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both credentials must be set before getAccessTokenUrl runs, since it substitutes them
		// into the template.
		WX_APP_ID = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinAppId();
		WX_APP_SECRET = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinAppKey();
		iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
		// Dispatches the intent's WeChat payload to onReq or onResp on this instance.
		iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req){
		// Incoming requests are not handled here; the activity just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp){
		// The method branches first on the response type, then on errCode. Responses of any other
		// type are not handled.
		Log.d("TAG333", resp.errCode+"");
		//分享回调结果
		if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
			switch(resp.errCode){
			//分享取消回调
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// Each share outcome checks the listener for null before notifying it, then closes
				// the activity.
				if(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getLeduWXShareStatesListener()!=null){
					LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getLeduWXShareStatesListener().wxShareCancel();
				}
				finish();
				break;
				//分享成功回调
			case BaseResp.ErrCode.ERR_OK:
				if(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getLeduWXShareStatesListener()!=null){
					LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getLeduWXShareStatesListener().wxShareSuccess();
				}
				finish();
				break;
				//分享失败回调
			default:
				if(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getLeduWXShareStatesListener()!=null){
					LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getLeduWXShareStatesListener().wxShareFail();
				}
				finish();
				break;
			}
		}else if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
			//登录回调结果
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.d("test", "发送被拒绝");
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.d("test", "发送取消");
				finish();
				break;
			// Only a successful login leaves the activity open. It finishes later, either in
			// getAccessTokenInfos on an error reply or in WXEntryHandler after the profile step.
			case BaseResp.ErrCode.ERR_OK:
				Log.d("test", "发送成功");
				// The cast holds because this branch only sees COMMAND_SENDAUTH responses.
				String code=((SendAuth.Resp) resp).code;
				Log.d("code", "code received");
				getAccessToken(getAccessTokenUrl(code));
				break;
			default:
				Log.d("test", "发送返回");
				finish();
				break;
			}
		}

	}
	/**
	 * 获取openid accessToken值用于后期操作
	 * @param url
	 */
	private void getAccessToken(final String url){
		// AccessTokenThread is given this activity and the full URL, and this method returns at
		// once.
		new AccessTokenThread(this,url).start();
	}
	final void getAccessTokenInfos(String result){
		JSONObject object=null;
		try {
			// A malformed body leaves object null, which the check below treats like an error
			// reply.
			object = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//无效的应答或错误应答（errcode）时关闭页面，不回调登录成功
		if(object==null||object.has("errcode")){
			finish();
		}else{
			// optString gives an empty string and optInt gives 0 for missing keys, so absent
			// fields are stored as empty or zero instead of throwing.
			access_token=object.optString("access_token");//接口调用凭证
			openid=object.optString("openid");//授权用户唯一标识
			refresh_token=object.optString("refresh_token");//用户刷新access_token
			expires_in=object.optInt("expires_in");//access_token接口调用凭证超时时间，单位（秒）
			unionid=object.optString("unionid");
			// Goes straight on to the profile request using the token and openid just stored.
			getUserInfo(getUserInfoUrl(access_token,openid));
		}
	}

	/**
     * 获取请求access token的URL(GET)
     * @param code 授权时，微信回调给的
     * @return URL
     */
    private String getAccessTokenUrl(String code) {
		// Each value is URL-encoded before substitution; for example, a code of a b&c becomes
		// a+b%26c.
		accessTokenUrl=accessTokenUrl.replace("APPID",urlEncodeUTF8(WX_APP_ID));
		accessTokenUrl=accessTokenUrl.replace("SECRET",urlEncodeUTF8(WX_APP_SECRET));
		accessTokenUrl=accessTokenUrl.replace("CODE",urlEncodeUTF8(code));
        return accessTokenUrl;
    }
    /**
     * 获取用户个人信息地址(GET)
     * @param access_token 接口调用凭证
     * @param openid 用户唯一标识
     * @return URL
     */
    private String getUserInfoUrl(String access_token,String openid) {
		userInfoUrl=userInfoUrl.replace("ACCESS_TOKEN",urlEncodeUTF8(access_token));
		userInfoUrl=userInfoUrl.replace("OPENID",urlEncodeUTF8(openid));
        return userInfoUrl;
    }

	/**
	 * 获取用户信息
	 * @param uri
	 */
	private void getUserInfo(final String uri){
		new UserInfoThread(this,uri).start();
	}

	/**
	 * 获取用户信息
	 * @param result
	 * @return 无效的应答或错误应答（errcode）时为false
	 */
	final boolean getUserInfos(String result){
		// extra is replaced before parsing, so a failed reply still leaves a new WXExtraInfo with
		// none of the setters below applied.
		extra=new WXExtraInfo();
		JSONObject json =null;
		try {
			json = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(json==null||json.has("errcode")){
			return false;
		}else{
			extra.setUnionid(json.optString("unionid"));
			extra.setCity(json.optString("city"));//用户个人资料填写的城市
			extra.setCountry(json.optString("country"));//国家
			extra.setHeadimgurl(json.optString("headimgurl"));//用户头像
			// nickname is kept both on the activity and inside extra, because WXEntryHandler
			// reports it separately from extra.
			nickname=json.optString("nickname");
			extra.setNickname(json.optString("nickname"));//用户昵称
			extra.setOpenid(json.optString("openid"));//普通用户的标识
			extra.setProvince(json.optString("province"));//用户个人资料填写的省份
			// sex is read as an int, so a missing key gives 0.
			extra.setSex(json.optInt("sex"));//用户的性别
		}
		return true;
	}

	/**
	 *编码utf-8
	 * @param url 连接
	 */
	private String urlEncodeUTF8(String url) {
		// If encoding throws, the original string is returned unencoded.
		String result = url;
		try {
			result = URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
