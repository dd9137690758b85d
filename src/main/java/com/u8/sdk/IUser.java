package com.u8.sdk;

/**
 * User-side plugin contract; PLUGIN_TYPE 1 identifies this plugin kind when plugins are registered
 * and looked up.
 */
public interface IUser extends IPlugin{
	
	public static final int PLUGIN_TYPE = 1;

	//登录
	void login();
	//切换账号
	void switchLogin();
	//提交游戏信息
	void submitExtraData(UserExtraData extraData);
	//退出
	void exit();
	//实名注册
	void realNameRegister();
	//更多接口
	//自定义登录
	void loginCustom(String loginCustom);
	//显示用户中心
	boolean showAccountCenter();
	//分享接口
	void share(ShareParams shareParams);
	//提交礼包验证码
	void postGiftCode(String code);
	//获取商品列表
	void queryProducts();
	//获取防沉迷信息
	void queryAntiAddiction();
	//注销
	void logout();
}
