/*
 * Holds a WeChat user profile that is filled one field at a time through setters and turned into
 * JSON by toString(). No setter checks or parses its value; each just replaces one field.
 */
package com.tormetra.android.ledu.gamesdk.wxapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信用户信息: the WeChat profile read after login; toString() gives it as a JSON object, which is
 * sent to the server as the login's extra field.
 */
public class WXExtraInfo {
	/**
	 * Fields start as empty strings and sex as 0, so toString() emits all eight keys even when a
	 * setter was never called.
	 */
	private String unionid="";
	private String city="";
	private String country="";
	private String headimgurl="";
	private String nickname="";
	private String openid="";
	private String province="";
	private int sex=0;

	public void setUnionid(String unionid){
		this.unionid=unionid;
	}

	public void setCity(String city){
		this.city=city;
	}

	public void setCountry(String country){
		this.country=country;
	}

	public void setHeadimgurl(String headimgurl){
		this.headimgurl=headimgurl;
	}

	public void setNickname(String nickname){
		this.nickname=nickname;
	}

	public void setOpenid(String openid){
		this.openid=openid;
	}

	public void setProvince(String province){
		this.province=province;
	}

	public void setSex(int sex){
		this.sex=sex;
	}

	@Override
	public String toString(){
		JSONObject json=new JSONObject();
		try {
			// Passing null to a setter makes org.json's put drop that key, so the JSON then lacks
			// it.
			json.put("unionid", unionid);
			json.put("city", city);
			json.put("country", country);
			json.put("headimgurl", headimgurl);
			json.put("nickname", nickname);
			json.put("openid", openid);
			json.put("province", province);
			json.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
