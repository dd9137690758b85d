/*
 * Holds the SDK's shared constants: a server host with request path suffixes, local database and
 * table names, integer codes for actions, pay and account-switch results, toolbar states and
 * screen orientation, and a few string status codes. All are static final primitives or strings,
 * so they are inlined at compile time and a changed value only reaches classes that are
 * recompiled.
 */
package com.tormetra.android.ledu.gamesdk.util;

public class LeduConstants {

	// 请求域名号
	public static final String HOSTNAME = "https://sdk-host.example";

	// 请求地址后缀
	public static final String HTTP_CHECKRIGHT = "/android/user/check";
	public static final String HTTP_CHECKPWDRIGHT = "/android/user/checkpwd";
	public static final String HTTP_CHANGEREALINFO = "/android/user/changerealinfo";	//实名信息更改
	public static final String HTTP_USERLOGIN = "/android/user/login";
	public static final String HTTP_SHARE = "/android/common/sharelog";
	public static final String HTTP_CHECKORDER = "/order/android/recentstatus";
	public static final String HTTP_ONE_KEY_REGISTER = "/android/username/onekeyreg";
	public static final String HTTP_MOBILECHECK = "/android/username/mobilecheck";
	public static final String HTTP_ACCOUNTLOGIN = "/android/username/login";
	public static final String HTTP_USERNAMEREGISTER = "/android/username/reg";
	public static final String HTTP_MOBILEREGISTER = "/android/mobile/reg";
	public static final String HTTP_USERPLAY = "/android/user/play";
	public static final String HTTP_USERINFO = "/android/user/info";
	public static final String HTTP_GET_TIME = "/android/user/gettime";
	public static final String HTTP_CHECKUPDATE = "/user/version/check";
	public static final String HTTP_FINDPASSWD = "/android/username/findpwd";
	public static final String HTTP_RESETPASSWD = "/android/username/setpwd";
	public static final String HTTP_FEEDBACK = "/user/suggest/post";
	public static final String HTTP_RECHARGE = "/order/android/paypage";
	public static final String HTTP_CREATEROLE = "/android/user/createRole";
	public static final String HTTP_REYUN = "/android/common/inits";//锐云
	public static final String HTTP_RESULTPAGE = "/order/android/resultpage";

	// 主动激活
	public static final String HTTP_ACTIVATESDK = "/android/user/activate";
	
	//游戏具体状态
	public static final String APP_STATUS = "/user/user/record";

	// 手机短信登录 注册 绑定
	public static final String HTTP_MOBILEBIND = "/android/mobile/bind";// 手机短信绑定
	public static final String HTTP_MOBILELOGIN = "/android/mobile/login";// 手机短信登录
	public static final String HTTP_MOBILENEWREGISTERCHECK = "/android/mobile/newreg_step1";// 手机短信注册验证码验证
	public static final String HTTP_MOBILENEWREGISTER = "/android/mobile/newreg_step2";// 手机短信注册
	public static final String HTTP_MOBILECHANGE = "/android/mobile/change";// 角色中心更改绑定绑定手机号
	
	//短信风险控制
	public static final String HTTP_MOBILEVERIFY = "/android/mobile/verify";// 校验短信验证码
	//新找回密码
	public static final String HTTP_USERMOBILESEND = "/android/mobile/send";//发送找回短信验证码
	public static final String HTTP_USERMOBILEBIND = "/user/mobile/bind";//验证码找回登陆密码
	public static final String HTTP_NEWFINDPASSWD = "/android/username/newfindpwd";//忘记密码
	public static final String HTTP_NEWSETPASSWD = "/android/username/newsetpwd";//找回密码
	public static final String HTTP_CHANGE_PASSWD = "/android/user/changepwd";//修改登录密码
	public static final String HTTP_SET_PASSWD = "/android/user/setpwd";//修改登录密码

	/**
	 * Any code opening the local store must use these same two names to reach data written
	 * earlier.
	 */
	public static final String DB_NAME = "LeduSDK.sqlite";
	public static final String ACCOUNT_TB_NAME = "account_list";

	/**
	 * Action codes across this class run from 21 to 30 with no repeats (21 to 25 here, 26 to 30
	 * further down), so a new action needs a value outside that range.
	 */
	public static final int ACTION_PAY = 21;// 支付回调
	public static final int ACTION_LOGIN_FAILED = 22;// sdk login failed
	public static final int ACTION_AGREEMENT = 23;
	public static final int ACTION_AIYOU_TIPS = 24;
	public static final int ACTION_RECORDCOVER = 25;

	/**
	 * The mask is four characters while START and END differ by three, so whether the replaced
	 * span includes END decides if a masked number keeps its original length.
	 */
	public static final String REPLACED_PHONE_NUM = "PHONE_NUM"; // 隐藏手机号码
	public static final String REPLACED_PHONE_VALUE = "****"; // 隐藏手机号码
	public static final int REPLACED_PHONE_START = 4; // 隐藏手机号码
	public static final int REPLACED_PHONE_END = 7;

	// 删除账号
	public static final String DELETE_ACCOUNT_TIPS = "最后一条，不可删！";
	/**
	 * The tip text says the last entry cannot be deleted, which matches this limit of 1.
	 */
	public static final int DELETE_ACCOUNT_LIMIT = 1;

	// 绑定手机
	public static final String BIND_PHONE_NUMBER = "bind_phone_number";
	// 更改手机状态
	public static final String CHANGE_PHONE_NUMBER = "change_phone_number";
	
	//激活相关常量
	public static final String HTTP_LOGIN_WEIXIN = "/android/weixin/login";
	public static final String HTTP_LOGIN_QQ = "/android/qq/login";
	public static final String IS_TOURIST = "";
	
	//一键游玩相关常量
	public static final String RESUMED = "2";
	public static final String EXITED = "3";
	
	//充值结果常量
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_CANCEL = 2;
	public static final int PAY_FAIL = 3;
	public static final int PAY_SUBMIT = 4;

	//切换账号结果常量
	public static final int SWITCH_SUCCESS = 1;
	public static final int SWITCH_FAIL = 2;
	public static final int SWITCH_CANCEL = 3;

	//悬浮球工具栏常量
	public static final int OPEN_TOOLBAR = 1;
	public static final int CLOSE_TOOLBAR = 2;
	public static final int HIDE_TOOLBAR = 3;
	public static final int SHOW_TOOLBAR = 4;
	public static final String BACKGROUND = "1";

	public static final int LONG_TOOLBAR = 7;
	public static final int SHORT_TOOLBAR = 6;
	
	public static final int SHOW_WELCOME_TIPS = 5;
	/**
	 * Equal to SHOW_WELCOME_TIPS, so the two cannot both be case labels in one switch statement.
	 */
	public static final int CHECK_ORDER_STATUS = 5;

	public static final String LOGINED = "0";
	
	public static final int DIM_TOOLBAR = 8;

	//向充值页传入截屏页常量
	public static final int ACTION_TRYPLAY = 26;				//直接试玩
	
	//绑定页面入口常量
	public static final int ACTION_TRYPLAY_BIND = 27;  //试玩绑定
	
	//重新设置实名信息常量
	public static final int ACTION_REALINFO = 28;
	
	//手机绑定常量
	public static final int ACTION_BINDPHONE = 29;
	
	//一键注册直接设置密码
	public static final int ACTION_ONE_KEY_REGISTER = 30;
	
	//设置竖屏或横屏
	public static final int SCREEN_LANDSCAPE = 17;
	public static final int SCREEN_PORTRAIT = 18;
}
