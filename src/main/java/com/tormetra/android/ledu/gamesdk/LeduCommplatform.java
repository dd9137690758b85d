/*
 * Holds the SDK's process-wide state in one lazily created instance: the signed-in user,
 * server-driven switches such as the QQ, Weixin and Reyun open states, and the listeners the game
 * registers for login, account switching, paying and sharing. Most public methods open an SDK
 * screen with FLAG_ACTIVITY_NEW_TASK and pick that screen from the current userInfo flags. Network
 * requests are posted with callback objects that receive this instance. The handle*Response
 * methods copy a server JSON reply into userInfo, notify the game's listeners, send statistics and
 * close the SDK's activity stack. Known accounts are kept in the SQLite table account_list, keyed
 * by uuid. initSdk must run before any path that reads getMdGameSdkSettings(), which returns null
 * until then, and parseCommentParams must supply game_secret before pay builds its signed URL.
 */
package com.tormetra.android.ledu.gamesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.api.LeduShareStatesListener;
import com.tormetra.android.ledu.gamesdk.api.LeduWXLoginSuccessListener;
import com.tormetra.android.ledu.gamesdk.api.LeduWXShareStatesListener;
import com.tormetra.android.ledu.gamesdk.api.OnExitAppListener;
import com.tormetra.android.ledu.gamesdk.api.OnLoginDoneListener;
import com.tormetra.android.ledu.gamesdk.api.OnLoginListener;
import com.tormetra.android.ledu.gamesdk.api.OnPayDoneListener;
import com.tormetra.android.ledu.gamesdk.api.OnPayNoBindListener;
import com.tormetra.android.ledu.gamesdk.api.OnRecordCoverListener;
import com.tormetra.android.ledu.gamesdk.api.OnStartGameListener;
import com.tormetra.android.ledu.gamesdk.api.OnSwitchAccountListener;
import com.tormetra.android.ledu.gamesdk.api.OnTryPlayListener;
import com.tormetra.android.ledu.gamesdk.api.OnWXPayStatusListener;
import com.tormetra.android.ledu.gamesdk.api.OnWxLoginListener;
import com.tormetra.android.ledu.gamesdk.database.AccountDbHelper;
import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.entity.UpdateInfo;
import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.http.request.RecentOrderStatusRequest;
import com.tormetra.android.ledu.gamesdk.http.request.CreateRoleRequest;
import com.tormetra.android.ledu.gamesdk.http.request.InitRequest;
import com.tormetra.android.ledu.gamesdk.http.request.UserActivateRequest;
import com.tormetra.android.ledu.gamesdk.http.request.UserInfoRequest;
import com.tormetra.android.ledu.gamesdk.http.request.UserRecordRequest;
import com.tormetra.android.ledu.gamesdk.service.LeduToolbarService;
import com.tormetra.android.ledu.gamesdk.ui.LeduAccountLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduAutoLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduBindPhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangePasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangePhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangeRealInfoCheckActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduFeedbackActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduFindPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduForgetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduForgetPasswdNoBindPhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduNewFindPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduNewResetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduPayWeb;
import com.tormetra.android.ledu.gamesdk.ui.LeduRegisterActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduResetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSetPhonePasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduShareActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduShowRealInfoActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSwitchAccountActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduTipsDialog;
import com.tormetra.android.ledu.gamesdk.ui.LeduUserCenterActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduUserNameRegister;
import com.tormetra.android.ledu.gamesdk.ui.LeduVersionUpdateActivity;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.RequestSigner;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.reyun.sdk.TrackingIO;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduCommplatform {

	private static final String SDK_VERSION = "1";

	/**
	 * Static, so every instance shares it. It is empty until the constructor sets it to this
	 * class's fully qualified name, and it is the tag pay and payNew pass to Logger.error.
	 */
	static String logTag = "";

	/**
	 * Created on the first getInstance call and never replaced, so the Context passed on that
	 * first call is the one every later caller works with.
	 */
	private static LeduCommplatform instance = null;

	// 订单信息
	private LeduOrderInfo otherOrderInfo;

	/**
	 * Settings passed to initSdk. It is null until then, and getMdGameSdkSettings() returns it
	 * unchecked, so the Reyun reports and both update checks need initSdk to have run first.
	 */
	private LeduAppInfo appInfo = null;

	/**
	 * The single LeduUserInfo that the response handlers fill in place. setUserInfo can swap it,
	 * and the handlers then write into the new object.
	 */
	LeduUserInfo userInfo;

	private String uaString;

	private String token;

	private String mobile;

	/**
	 * The activity passed to checkUpdateAndLogin, handed out again by
	 * getLoginLoadingDialogBackground.
	 */
	private Activity loginLoadingActivity;

	private OnStartGameListener startGameListener;

	private OnLoginDoneListener loginDoneListener;

	String payStatus;

	/**
	 * Gate for paying: while it is "1" and the user has no bound phone, pay and payNew show the
	 * bind-phone tips instead of the pay page. This class has only a getter for it, so only code
	 * in the same package can change it.
	 */
	String payBindPhoneState = "1";// 是否跳转到绑定手机的界面

	// 支付回调
	public Handler payDoneHandler;

	// payNoBind
	private OnPayNoBindListener payNoBindListener;

	/**
	 * Starts as "2" and is only stored and returned here, like weixinOpenState below; their
	 * setters are the way to change them.
	 */
	private String qqOpenState = "2";

	private String weixinOpenState = "2";

	private String qqAppId;

	private String qqAppKey;

	private String weixinAppId;

	private String weixinAppKey;

	/**
	 * Starts null, so every Reyun report stays off until setReyunOpenState stores "1".
	 */
	private String reyunOpenState;

	/**
	 * Starts as "1". In this class it is only read and written through getOneKeyRegister and
	 * setOneKeyRegister.
	 */
	String oneKeyRegister = "1";

	// 分享
	private LeduWXShareStatesListener wxShareStatesListener;

	// QQ/微信登录
	private LeduWXLoginSuccessListener wxLoginSuccessListener;

	private OnWxLoginListener wxLoginListener;

	private OnWXPayStatusListener wxPayStatusListener;// 微信支付回调

	private LeduShareStatesListener shareStatesListener;// 分享回调

	private OnTryPlayListener tryPlayListener; // 在线试玩

	private OnLoginListener onLoginListener;// 登录回调

	private OnSwitchAccountListener switchAccountListener;// 切换账号回调

	private OnPayDoneListener payDoneListener;

	private OnRecordCoverListener recordCoverListener;

	/**
	 * Whole-number amount of the latest order. pay and payNew set it by casting getPay_money() to
	 * int, which drops any fraction.
	 */
	int payAmount;

	private UpdateInfo versionInfo;

	/**
	 * Holds the immediateResult flag of the most recent refresh* call. The callback posted by that
	 * call receives this instance.
	 */
	boolean forceRefresh;

	/**
	 * Context of a pay or payNew call that was diverted to the bind-phone tips. It is kept
	 * alongside the order stored in otherOrderInfo.
	 */
	public Context otherContext = null;

	/**
	 * Package-private, and getInstance is its only caller here. It builds an empty LeduUserInfo so
	 * a fresh instance never hands out a null user, and it creates the PayDoneHandler with this
	 * instance.
	 */
	LeduCommplatform(Context context) {
		this.context = context;

		userInfo = new LeduUserInfo();

		logTag = getClass().getName();

		payDoneHandler = new PayDoneHandler(this);
	}

	/**
	 * Stores the game credentials in the static LeduGameSdkApplication.paramsMap under game_id,
	 * ucode, game_secret and game_key. pay and payNew later read game_secret from that map to sign
	 * the pay URL, so this must run before any payment. A second call overwrites all four keys.
	 */
	public void parseCommentParams(String gameId, String uCode,String game_sc,String game_key) {
		LeduGameSdkApplication.paramsMap.put("game_id", gameId);
		LeduGameSdkApplication.paramsMap.put("ucode", uCode);
		LeduGameSdkApplication.paramsMap.put("game_secret", game_sc);
		LeduGameSdkApplication.paramsMap.put("game_key", game_key);
	}

	// 去掉前后各6个字符的填充
	String decodeParam(String pResult) {
		// Base64-decodes with the platform default charset, then trims six characters from each
		// end. Example: a decoded 17-character string "abcdefHELLOuvwxyz" gives substring(6, 11),
		// which is "HELLO". A decoded string shorter than 12 characters makes substring throw
		// StringIndexOutOfBoundsException.
		String base64Str = new String(
				Base64.decode(pResult, Base64.DEFAULT));

		return base64Str.substring(6, base64Str.length() - 6);
	}

	private void setLoginLoadingActivity(Activity activity) {
		this.loginLoadingActivity = activity;
	}

	public Activity getLoginLoadingDialogBackground() {
		return loginLoadingActivity;
	}

	/**
	 * Set by the constructor from the first getInstance caller. The launch methods always add
	 * FLAG_ACTIVITY_NEW_TASK because this need not be an Activity.
	 */
	public Context context = null;

	public static String getSdkversion() {
		return SDK_VERSION;
	}

	/**
	 * Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that is
	 * not an Activity, such as the application context.
	 */
	private void startActivityInNewTask(Context context, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Delegates entirely to initReyun, which captures the user agent and posts the init request.
	 */
	public void goLoginNew(Context context) {
		initReyun();
	}

	/**
	 * Opens the registration screen without the isTourist extra that setBind adds.
	 */
	public void Register() {
		Intent intent = new Intent();
		intent.setClass(context, LeduRegisterActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	public void UserNameRegister() {
		Intent intent = new Intent();
		intent.setClass(context, LeduUserNameRegister.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	public void accountLogin() {
		Intent intent = new Intent();
		intent.setClass(context, LeduAccountLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Picks the entry screen. A logged-in user gets the switch-account screen. Otherwise the
	 * first-launch activation is tried, and then the stored uuid decides: an empty uuid (the
	 * default "" when the preference is missing) opens manual login, and any saved uuid opens
	 * auto-login. switchAccount follows the same branches.
	 */
	final void launchLoginFlow() {

		if (getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
				.isLogin()) {
			Intent intent = new Intent();
			intent.setClass(context, LeduSwitchAccountActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			// Runs before the screen is chosen, but it only posts a request, so the login screen
			// opens without waiting for the reply.
			activateIfNeeded();
			String uuid = (String) PreferenceUtils.getValue(context, "uuid", "");

			if (TextUtils.isEmpty(uuid)) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, LeduLoginActivity.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, LeduAutoLoginActivity.class);
				context.startActivity(intent);
			}
		}

	}

	/**
	 * Applies a login reply to the shared userInfo and fans out the result. immediateResult picks
	 * the notification: true calls the OnLoginDoneListener, false reports through
	 * switchAccountDone. A parse error or a code other than 200 notifies only the switch-account
	 * listener, and only when immediateResult is false. A code 200 reply without a data object
	 * changes nothing and notifies no one.
	 */
	final void handleLoginResponse(final String jsonString,
			final boolean immediateResult) {
		JSONObject response = null;
		try {
			response = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
			if (!immediateResult) {
				switchAccountDone(LeduConstants.SWITCH_FAIL, null);
			}
		}

		// Skipped after a parse error, because response is still null, so no toast appears in that
		// case.
		if (response != null) {
			// optInt gives 0 when code is missing or not numeric, so such replies take the failure
			// branch with a toast.
			final int code = response.optInt("code");
			if (code != 200) {
				String msg = response.optString("msg");
				Toast.makeText(LeduGameSdkApplication.getApplication(), msg,
						Toast.LENGTH_SHORT).show();
				if (!immediateResult) {
					switchAccountDone(LeduConstants.SWITCH_FAIL, null);
				}
			} else {
				// optJSONObject returns null when data is missing or is not an object, and then
				// nothing below runs.
				JSONObject responseData = response.optJSONObject("data");
				if (responseData != null) {
					// optString gives "" for missing keys, so absent text fields overwrite the
					// previous userInfo values with empty strings instead of keeping them.
					String platformUserName = responseData
							.optString("platformUserName");
					String mobile = responseData.optString("mobile");
					String userName = responseData.optString("userName");

					int balance = responseData.optInt("balance", 0);
					// The flags arrive as integers and only 1 counts as true; 0, 2 or a missing
					// key all clear the flag.
					int hasMobile = responseData.optInt("hasMobile", 0);
					int hasRealInfo = responseData.optInt("hasRealInfo", 0);
					String realName = responseData.optString("realName");
					String showName = responseData.optString("showName");
					String showNameType = responseData
							.optString("showNameType");
					String headimg = responseData.optString("headimg");
					String nickname = responseData.optString("nickname");
					String idCard = responseData.optString("idCard");
					userInfo.setHasMobile(hasMobile == 1);
					userInfo.setHasRealInfo(hasRealInfo == 1);
					userInfo.setRealName(realName);
					userInfo.setIdCard(idCard);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(mobile);
					userInfo.setUserName(userName);

					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					userInfo.setHeadimg(headimg);
					userInfo.setNickname(nickname);
					userInfo.setCoin(balance);

					if (immediateResult) {
						if (getInstance(
								LeduGameSdkApplication.getApplication())
								.getLoginDoneListener() != null) {
							getInstance(
									LeduGameSdkApplication.getApplication())
									.getLoginDoneListener().LoginDoneCallBack(
											userInfo);
						}
					} else {
						switchAccountDone(LeduConstants.SWITCH_SUCCESS, userInfo);
					}

					// The OnLoginListener hears every successful reply. It is called after the
					// done or switch callback above, not instead of it.
					if (getInstance(LeduGameSdkApplication.getApplication())
							.getOnLoginListener() != null) {
						getInstance(LeduGameSdkApplication.getApplication())
								.getOnLoginListener().loginSuccess(userInfo);
					}

					/**
					 * 登录统计
					 */
					String loginType = null;
					// Chooses the statistics label. It is "mobile" whenever a phone is bound,
					// otherwise "userName" when showNameType is "ledu", and otherwise the raw
					// showNameType. Example: hasMobile 0 with showNameType "abc" gives "abc", and
					// a reply that omits showNameType gives "".
					if (userInfo.isHasMobile()) {
						loginType = "mobile";
					} else if (userInfo.getShowNameType() != null
							&& "ledu".equals(userInfo.getShowNameType())
							&& !userInfo.isHasMobile()) {
						loginType = "userName";
					} else {
						loginType = userInfo.getShowNameType();
					}
					EventUtils.setLogin(loginType, true);
					EventUtils.setAccessAcount(platformUserName, true);
					// Sends the Reyun register and login reports. Each is gated by isNeedReyun()
					// and by reyunOpenState being "1".
					reportLoginEvents();
					// The tracked SDK screens are closed only after every listener above has been
					// notified.
					ActivityStack.getInstance().finishAllActivities();
					// The two tips dialogs are independent. A tourist whose isOneKeyRegister() is
					// false gets both, launched one after the other from the application context.
					if (getInstance(LeduGameSdkApplication.getApplication())
							.getUserInfo().isTourist()) {
						Intent dialogIntent = new Intent();
						dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						dialogIntent.setClass(
								LeduGameSdkApplication.getApplication(),
								LeduTipsDialog.class);
						dialogIntent.putExtra("action", LeduConstants.ACTION_TRYPLAY_BIND);
						LeduGameSdkApplication.getApplication()
								.startActivity(dialogIntent);
					}
					if (!getInstance(LeduGameSdkApplication.getApplication())
							.getUserInfo().isOneKeyRegister()) {
						Intent dialogIntent = new Intent();
						dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						dialogIntent.setClass(
								LeduGameSdkApplication.getApplication(),
								LeduTipsDialog.class);
						dialogIntent.putExtra("action", LeduConstants.ACTION_ONE_KEY_REGISTER);
						LeduGameSdkApplication.getApplication()
								.startActivity(dialogIntent);
					}
				}
			}
		}
	}

	/**
	 * Uses the same parsing, field copy and listener order as handleLoginResponse, but sends no
	 * EventUtils login statistics and opens no tips dialogs. It still runs the Reyun reports and
	 * closes the tracked activities.
	 */
	final void handleUserInfoResponse(final String jsonString,
			final boolean immediateResult) {
		JSONObject response = null;
		try {
			response = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
			if (!immediateResult) {
				switchAccountDone(LeduConstants.SWITCH_FAIL, null);
			}
		}

		if (response != null) {
			final int code = response.optInt("code");
			if (code != 200) {
				String msg = response.optString("msg");
				Toast.makeText(LeduGameSdkApplication.getApplication(), msg,
						Toast.LENGTH_SHORT).show();
				if (!immediateResult) {
					switchAccountDone(LeduConstants.SWITCH_FAIL, null);
				}
			} else {
				JSONObject responseData = response.optJSONObject("data");
				if (responseData != null) {
					String platformUserName = responseData
							.optString("platformUserName");
					String mobile = responseData.optString("mobile");
					String userName = responseData.optString("userName");

					int balance = responseData.optInt("balance", 0);
					int hasMobile = responseData.optInt("hasMobile", 0);
					int hasRealInfo = responseData.optInt("hasRealInfo", 0);
					String realName = responseData.optString("realName");
					String showName = responseData.optString("showName");
					String showNameType = responseData
							.optString("showNameType");
					String headimg = responseData.optString("headimg");
					String nickname = responseData.optString("nickname");
					String idCard = responseData.optString("idCard");
					userInfo.setHasMobile(hasMobile == 1);
					userInfo.setHasRealInfo(hasRealInfo == 1);
					userInfo.setRealName(realName);
					userInfo.setIdCard(idCard);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(mobile);
					userInfo.setUserName(userName);
					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					userInfo.setHeadimg(headimg);
					userInfo.setNickname(nickname);
					userInfo.setCoin(balance);

					if (immediateResult) {
						if (getInstance(
								LeduGameSdkApplication.getApplication())
								.getLoginDoneListener() != null) {
							getInstance(
									LeduGameSdkApplication.getApplication())
									.getLoginDoneListener().LoginDoneCallBack(
											userInfo);
						}
					} else {
						switchAccountDone(LeduConstants.SWITCH_SUCCESS, userInfo);
					}

					if (getInstance(LeduGameSdkApplication.getApplication())
							.getOnLoginListener() != null) {
						getInstance(LeduGameSdkApplication.getApplication())
								.getOnLoginListener().loginSuccess(userInfo);
					}

					reportLoginEvents();
					ActivityStack.getInstance().finishAllActivities();

				}
			}
		}
	}

	/**
	 * Variant for phone logins. The statistics label is always "mobile", the tourist tips dialog
	 * opens before the statistics are sent, and the one-key-register dialog is never shown. A JSON
	 * parse error here only prints the stack trace, so no switch-account result is reported for
	 * it.
	 */
	final void handleMobileLoginResponse(final String jsonString,
			final boolean immediateResult) {
		JSONObject response = null;
		try {
			response = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (response != null) {
			final int code = response.optInt("code");
			if (code != 200) {
				String msg = response.optString("msg");
				Toast.makeText(LeduGameSdkApplication.getApplication(), msg,
						Toast.LENGTH_SHORT).show();
				if (!immediateResult) {
					switchAccountDone(LeduConstants.SWITCH_FAIL, null);
				}
			} else {
				JSONObject responseData = response.optJSONObject("data");
				if (responseData != null) {
					String platformUserName = responseData
							.optString("platformUserName");
					String mobile = responseData.optString("mobile");
					String userName = responseData.optString("userName");

					int balance = responseData.optInt("balance", 0);
					int hasMobile = responseData.optInt("hasMobile", 0);
					int hasRealInfo = responseData.optInt("hasRealInfo", 0);
					String realName = responseData.optString("realName");
					String showName = responseData.optString("showName");
					String showNameType = responseData
							.optString("showNameType");
					String headimg = responseData.optString("headimg");
					String nickname = responseData.optString("nickname");
					String idCard = responseData.optString("idCard");
					userInfo.setHasMobile(hasMobile == 1);
					userInfo.setHasRealInfo(hasRealInfo == 1);
					userInfo.setRealName(realName);
					userInfo.setIdCard(idCard);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(mobile);
					userInfo.setUserName(userName);
					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					userInfo.setHeadimg(headimg);
					userInfo.setNickname(nickname);
					userInfo.setCoin(balance);

					if (immediateResult) {
						if (getInstance(
								LeduGameSdkApplication.getApplication())
								.getLoginDoneListener() != null) {
							getInstance(
									LeduGameSdkApplication.getApplication())
									.getLoginDoneListener().LoginDoneCallBack(
											userInfo);
						}
					} else {
						switchAccountDone(LeduConstants.SWITCH_SUCCESS, userInfo);
					}

					if (getInstance(LeduGameSdkApplication.getApplication())
							.getOnLoginListener() != null) {
						getInstance(LeduGameSdkApplication.getApplication())
								.getOnLoginListener().loginSuccess(userInfo);
					}

					if (getInstance(LeduGameSdkApplication.getApplication())
							.getUserInfo().isTourist()) {
						Intent dialogIntent = new Intent();
						dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						dialogIntent.setClass(
								LeduGameSdkApplication.getApplication(),
								LeduTipsDialog.class);
						dialogIntent.putExtra("action", LeduConstants.ACTION_TRYPLAY_BIND);
						LeduGameSdkApplication.getApplication()
								.startActivity(dialogIntent);
					}
					EventUtils.setLogin("mobile", true);
					EventUtils.setAccessAcount(platformUserName, true);
					reportLoginEvents();
					ActivityStack.getInstance().finishAllActivities();
				}
			}
		}
	}

	/**
	 * Both Reyun reports need isNeedReyun() from the settings given to initSdk and reyunOpenState
	 * equal to "1"; a null state keeps them off. The user name sent is the one just copied into
	 * userInfo.
	 */
	private void reportRegisterToReyun() {
		if (getInstance(context).getMdGameSdkSettings().isNeedReyun()) {
			if ("1".equals(reyunOpenState)) {
				TrackingIO.setRegisterWithAccountID(userInfo.getUserName());
			}
		}
	}

	private void reportLoginToReyun() {
		if (getInstance(context).getMdGameSdkSettings().isNeedReyun()) {
			if ("1".equals(reyunOpenState)) {
				TrackingIO.setLoginSuccessBusiness(userInfo
						.getUserName()); // 设置登录成功
			}
		}
	}

	/**
	 * Called after every successful login, mobile-login and user-info reply, so both the register
	 * report and the login report go out each time.
	 */
	private void reportLoginEvents() {
		reportRegisterToReyun();
		reportLoginToReyun();
	}

	/**
	 * Checks the same two gates as the login reports before telling TrackingIO the session has
	 * ended.
	 */
	final void reportExit() {
		if (getInstance(context).getMdGameSdkSettings().isNeedReyun()) {
			if ("1".equals(reyunOpenState)) {
				TrackingIO.exitSdk(); // 设置登出成功
			}
		}
	}

	/**
	 * 激活（第一次启动）
	 */
	private void activateIfNeeded() {
		// The activation flag is read with a default of false, so a fresh install posts the
		// activate request. This method does not write the flag itself, so each call posts again
		// until the flag becomes true.
		if (!(Boolean) PreferenceUtils.getValue(context, "LeduSDKActivate",
				false)) {
			UserActivateRequest userActivateRequest = new UserActivateRequest();
			userActivateRequest.post(new ActivateCallback(this));
		}
	}

	/**
	 * Creates the single instance lazily. Only the first call's context is kept; the context
	 * argument of every later call is ignored.
	 */
	public static LeduCommplatform getInstance(Context context) {
		if (instance == null) {
			instance = new LeduCommplatform(context);
		}
		return instance;
	}

	public static String getUserAgentString(Context context) {
		// Builds a throwaway WebView only to read the default user agent, and logs it at info
		// level. WebView must be created on the main thread, so initReyun and initPlatfromSettings
		// need to run there.
		WebView webview = new WebView(context);
		webview.layout(0, 0, 0, 0);
		WebSettings settings = webview.getSettings();
		String ua = settings.getUserAgentString();
		Log.i("UA", ua);
		return ua;
	}

	/**
	 * 添加账号登录记录
	 */
	public void addAccountLogin(LeduUserInfo userInfo) {

		// Inserts or updates the account row keyed by uuid, then removes other rows that match the
		// same platform name or phone. Example: saving uuid u2 with platformUserName p and mobile
		// m deletes rows holding both p and m, except u2 itself, but keeps a row with p and a
		// different phone. When both name and phone are empty, nothing is deleted. The name and
		// phone getters must not return null, because equals("") is called on them.
		AccountDbHelper mAccountDbHelper = new AccountDbHelper(context);
		SQLiteDatabase database = mAccountDbHelper.getWritableDatabase();
		String sql = "select * from " + "account_list";
		Cursor cursor = database.rawQuery(sql + " where "
				+ " uuid=?",
				new String[] { userInfo.getUuid() });
		// A row already exists for this uuid, so it is updated in place. uuid is left out of the
		// ContentValues because it is the key.
		if (cursor.getCount() > 0) {
			ContentValues cv = new ContentValues();
			cv.put("userName", userInfo.getUserName());
			cv.put("expireTime",
					userInfo.getExpireTime() + "");
			cv.put("hasMobile", userInfo.isHasMobile() ? 1
					: 0);
			cv.put("hasRealInfo",
					userInfo.isHasRealInfo() ? 1 : 0);
			cv.put("realName", userInfo.getRealName());
			cv.put("idCard", userInfo.getIdCard());
			cv.put("mobile", userInfo.getBindPhoneNum());
			cv.put("platformUserName",
					userInfo.getPlatformUserName());
			cv.put("ssid", userInfo.getSsid());
			cv.put("showName", userInfo.getShowName());
			cv.put("showNameType", userInfo.getShowNameType());
			cv.put("headimg", userInfo.getHeadimg());
			cv.put("nickname", userInfo.getNickname());
			database.update("account_list", cv,
					" uuid=?",
					new String[] { userInfo.getUuid() });
			// Duplicate removal. The uuid!=? condition protects the row that was just updated.
			if (!userInfo.getPlatformUserName().equals("")
					&& !userInfo.getBindPhoneNum().equals("")) {
				database.delete("account_list",
						" uuid!=? and (platformUserName=? and mobile=?)",
						new String[] { userInfo.getUuid(),
								userInfo.getPlatformUserName(),
								userInfo.getBindPhoneNum() });
			} else if (userInfo.getPlatformUserName().equals("")
					&& !userInfo.getBindPhoneNum().equals("")) {
				database.delete("account_list",
						" uuid!=? and mobile=?",
						new String[] { userInfo.getUuid(),
								userInfo.getBindPhoneNum() });
			} else if (!userInfo.getPlatformUserName().equals("")
					&& userInfo.getBindPhoneNum().equals("")) {
				database.delete("account_list",
						" uuid!=? and platformUserName=?",
						new String[] { userInfo.getUuid(),
								userInfo.getPlatformUserName() });
			}
		} else {
			// No row exists for this uuid yet. Rows with the same name or phone are removed before
			// the insert, so an account that logs in under a new uuid replaces its old entry.
			if (!userInfo.getPlatformUserName().equals("")
					&& !userInfo.getBindPhoneNum().equals("")) {
				database.delete("account_list",
						" platformUserName=? and mobile=?",
						new String[] { userInfo.getPlatformUserName(),
								userInfo.getBindPhoneNum() });
			} else if (userInfo.getPlatformUserName().equals("")
					&& !userInfo.getBindPhoneNum().equals("")) {
				database.delete("account_list",
						" mobile=?",
						new String[] { userInfo.getBindPhoneNum() });
			} else if (!userInfo.getPlatformUserName().equals("")
					&& userInfo.getBindPhoneNum().equals("")) {
				database.delete("account_list",
						" platformUserName=?",
						new String[] { userInfo.getPlatformUserName() });
			}
			ContentValues cv = new ContentValues();
			cv.put("userName", userInfo.getUserName());
			cv.put("expireTime",
					userInfo.getExpireTime() + "");
			cv.put("hasMobile", userInfo.isHasMobile() ? 1
					: 0);
			cv.put("hasRealInfo",
					userInfo.isHasRealInfo() ? 1 : 0);
			cv.put("realName", userInfo.getRealName());
			cv.put("idCard", userInfo.getIdCard());
			cv.put("mobile", userInfo.getBindPhoneNum());
			cv.put("platformUserName",
					userInfo.getPlatformUserName());
			cv.put("uuid", userInfo.getUuid());
			cv.put("ssid", userInfo.getSsid());
			cv.put("showName", userInfo.getShowName());
			cv.put("showNameType", userInfo.getShowNameType());
			cv.put("headimg", userInfo.getHeadimg());
			cv.put("nickname", userInfo.getNickname());
			database.insert("account_list", null, cv);
		}
		// The cursor was used only for its count, and it is closed together with the database at
		// the end.
		cursor.close();
		database.close();
	}

	/**
	 * 是否已经登录过
	 */
	public boolean hasLogin() {
		// Reads all rows only to count them. Any stored account makes this true, whatever its
		// expireTime.
		AccountDbHelper mAccountDbHelper = new AccountDbHelper(context);
		SQLiteDatabase database = mAccountDbHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from "
				+ "account_list", null);
		int count = cursor.getCount();
		cursor.close();
		database.close();
		if (count > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 当前Context
	 */
	public Context getContext() {
		return context;
	}

	public void exitApp(final Context context, final OnExitAppListener listener) {
		final Intent serviceIntent = new Intent(context,
				LeduToolbarService.class);
		// Builds the exit dialog from the md_exit_dialog layout and looks its views up by resource
		// name through ResourceUtils. show() is called before setContentView because an
		// AlertDialog installs its own content when shown, which would replace a layout set
		// earlier.
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(ResourceUtils.getLayoutId("md_exit_dialog"));

		TextView tv_title = window.findViewById(ResourceUtils
				.getViewId("md_title"));
		ImageView iv_back = window.findViewById(ResourceUtils
				.getViewId("md_back_btn"));
		ImageView iv_close = window.findViewById(ResourceUtils
				.getViewId("md_close_btn"));

		TextView exit_app_tv = window.findViewById(ResourceUtils
				.getViewId("exit_app_tv"));
		Button exit_bind_phone_btn = window.findViewById(ResourceUtils
				.getViewId("exit_bind_phone_btn"));

		Button exit_logout_btn = window.findViewById(ResourceUtils
				.getViewId("exit_logout_btn"));
		Button exit_btn = window.findViewById(ResourceUtils
				.getViewId("exit_btn"));

		tv_title.setText(context.getResources().getString(
				ResourceUtils.getStringId("exit_app_title")));
		iv_back.setVisibility(View.GONE);

		// Both branches hide the bind-phone and logout buttons and show the exit button. The login
		// state only decides whether the exit_app_tv message is visible.
		if (!getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
				.isLogin()) {
			exit_app_tv.setVisibility(View.VISIBLE);
			exit_bind_phone_btn.setVisibility(View.GONE);
			exit_logout_btn.setVisibility(View.GONE);
			exit_btn.setVisibility(View.VISIBLE);
		} else {
			exit_app_tv.setVisibility(View.GONE);
			exit_bind_phone_btn.setVisibility(View.GONE);
			exit_logout_btn.setVisibility(View.GONE);
			exit_btn.setVisibility(View.VISIBLE);
		}

		// Listeners are attached to every button, hidden ones included. Each receives this
		// instance and the dialog, and the two exit paths also get the LeduToolbarService intent
		// and the game's OnExitAppListener.
		iv_close.setOnClickListener(new DialogDismissListener(this, alertDialog));

		exit_bind_phone_btn.setOnClickListener(new BindPhoneDialogListener(this,
				alertDialog));

		exit_logout_btn.setOnClickListener(new ExitClearListener(this,
				alertDialog, context, serviceIntent, listener));

		exit_btn.setOnClickListener(new ExitListener(this, alertDialog,
				context, serviceIntent, listener));
	}

	public void checkOrder(String orderId, Activity activity) {
		// Asks the server for an order's status, taking uuid and ssid from preferences rather than
		// from userInfo. The reply goes to CheckOrderCallback with this instance.
		RecentOrderStatusRequest checkOrderRequest = new RecentOrderStatusRequest();
		String uuid = (String) PreferenceUtils.getValue(getContext(), "uuid", "");
		String ssid = (String) PreferenceUtils.getValue(getContext(), "ssid", "");
		checkOrderRequest.uuid = uuid;
		checkOrderRequest.ssid = ssid;
		checkOrderRequest.orderId = orderId;
		checkOrderRequest.postWithContext(getContext(), new CheckOrderCallback(this));
	}

	public void checkUpdate(Activity activity) {
		// Opens the update screen when the known version has priority 1 or 2, or when no version
		// info exists yet, unless the settings say to ignore updates. Priority 0 or any other
		// value does nothing. Example: priority 2 with isIgnoreUpdate() false opens
		// LeduVersionUpdateActivity.
		UpdateInfo versionInfo = getInstance(context).getVersionInfo();
		if (versionInfo != null) {
			switch (versionInfo.getPriority()) {
			case 1:
			case 2:
				if (!getMdGameSdkSettings().isIgnoreUpdate()) {
					goUpdatePage(context);
				}
				break;
			}
		} else {
			if (!getInstance(context).getMdGameSdkSettings()
					.isIgnoreUpdate()) {
				goUpdatePage(context);
			}
		}
	}

	public void checkUpdateAndLogin(Activity activity) {
		// Login-gated variant: it first keeps the activity as the loading background, then opens
		// either the update screen or login. Example: priority 1 with isIgnoreUpdate() true goes
		// straight to goLogin, and priority 0 always logs in. A priority outside 0 to 2 matches no
		// case, so neither screen opens.
		UpdateInfo versionInfo = getInstance(context).getVersionInfo();
		setLoginLoadingActivity(activity);
		if (versionInfo != null) {
			switch (versionInfo.getPriority()) {
			case 0:
				goLogin(activity);
				break;
			case 1:
			case 2:
				if (!getMdGameSdkSettings().isIgnoreUpdate()) {
					goUpdatePage(context);
				} else {
					goLogin(activity);
				}
				break;
			}
		} else {
			if (!getInstance(context).getMdGameSdkSettings()
					.isIgnoreUpdate()) {
				goUpdatePage(context);
			} else {
				goLogin(activity);
			}
		}
	}

	public void initReyun() {
		// Stores the WebView user agent before posting InitRequest, so the value is already set
		// when InitReyunCallback runs.
		setUaString(getUserAgentString(LeduGameSdkApplication.getApplication()
				.getApplicationContext()));
		InitRequest initRequest = new InitRequest();
		initRequest.post(new InitReyunCallback(this));
	}

	public void initTTAppLog(String appName, String channel, int aid) {
		// Logs the three values at error level, then initialises TeaAgent with the application,
		// app name, channel and aid.
		Log.e("LEDUSDKTTINIT", appName + "=====" + channel + "=====" + aid);
		TeaAgent.init(TeaConfigBuilder
				.create(LeduGameSdkApplication.getApplication())
				.setAppName(appName).setChannel(channel).setAid(aid)
				.createTeaConfig());
	}

	/**
	 * 显示欢迎消息
	 */
	public void showWelcome() {
		// Shows a long toast at the top centre made of the welcome_dear text, the show name and
		// the welcome text. Nothing appears when showName is null or empty. The view is inflated
		// with a null parent because a Toast supplies its own window.
		String showName = getInstance(LeduGameSdkApplication.getApplication())
				.getUserInfo().getShowName();
		if (!TextUtils.isEmpty(showName)) {
			LayoutInflater layoutInflater = LayoutInflater
					.from(LeduGameSdkApplication.getApplication()
							.getApplicationContext());
			@SuppressLint("InflateParams")
			View view = layoutInflater.inflate(ResourceUtils.getLayoutId(
					LeduGameSdkApplication.getApplication(), "md_welcome_tips"),
					null);
			TextView tv_message = view.findViewById(ResourceUtils.getViewId(
					LeduGameSdkApplication.getApplication(), "md_tips_tv"));
			tv_message.setText(LeduGameSdkApplication.getApplication()
					.getApplicationContext().getResources()
					.getString(ResourceUtils.getStringId(
							LeduGameSdkApplication.getApplication(),
							"welcome_dear"))
					+ showName
					+ LeduGameSdkApplication.getApplication()
							.getApplicationContext()
							.getResources()
							.getString(
									ResourceUtils.getStringId(
											LeduGameSdkApplication
													.getApplication(),
											"welcome")));
			Toast toast = new Toast(LeduGameSdkApplication.getApplication()
					.getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(view);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();
		}
	}

	public void forgetPasswd() {
		Intent intent = new Intent();
		intent.setClass(context, LeduForgetPasswdActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void forgetPasswdNoBindPhone() {
		Intent intent = new Intent();
		intent.setClass(context, LeduForgetPasswdNoBindPhoneActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void setPasswd() {
		Intent intent = new Intent();
		intent.setClass(context, LeduSetPasswdActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void setPasswdNew() {
		// A bound phone leads to the new find-password screen. Without one, the tips dialog with
		// ACTION_BINDPHONE opens instead.
		if (getInstance(LeduGameSdkApplication.getApplication())
				.getUserInfo().isHasMobile()) {
			Intent intent = new Intent();
			intent.setClass(context, LeduNewFindPasswdActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent dialogIntent = new Intent();
			dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialogIntent.setClass(context,
					LeduTipsDialog.class);
			dialogIntent.putExtra("action", LeduConstants.ACTION_BINDPHONE);
			context.startActivity(dialogIntent);
		}
	}

	public void findPasswd(String userName, String mobile) {
		// The name goes under the extra key platform_user_name and the phone under mobile.
		Intent intent = new Intent();
		intent.setClass(context, LeduFindPasswdActivity.class);
		intent.putExtra("platform_user_name", userName);
		intent.putExtra("mobile", mobile);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void resetPasswd(String userName, String pwdToken) {
		// resetPasswd and resetPasswdNew both pass pwd_token; only this one also passes
		// platform_user_name.
		Intent intent = new Intent();
		intent.setClass(context, LeduResetPasswdActivity.class);
		intent.putExtra("platform_user_name", userName);
		intent.putExtra("pwd_token", pwdToken);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void resetPasswdNew(String pwdToken) {
		Intent intent = new Intent();
		intent.setClass(context,
				LeduNewResetPasswdActivity.class);
		intent.putExtra("pwd_token", pwdToken);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void changePasswd() {
		Intent intent = new Intent();
		intent.setClass(context, LeduChangePasswdActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void changeRealInfo() {
		Intent intent = new Intent();
		intent.setClass(context, LeduChangeRealInfoCheckActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void realInfo() {
		// Acts only when the user has no real-name info; otherwise nothing happens. showRealInfo
		// is the path that displays existing info.
		if (!getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
				.isHasRealInfo()) {
			Intent dialogIntent = new Intent();
			dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialogIntent.setClass(LeduGameSdkApplication.getApplication(),
					LeduTipsDialog.class);
			dialogIntent.putExtra("action", LeduConstants.ACTION_REALINFO);
			LeduGameSdkApplication.getApplication().startActivity(dialogIntent);
		}
	}

	public void showRealInfo() {
		Intent intent = new Intent();
		intent.setClass(context, LeduShowRealInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void changePhone() {

		// Does nothing when no phone is bound, whether the number is null or empty; bindPhone is
		// the path for adding one.
		if (!TextUtils.isEmpty(getInstance(
				LeduGameSdkApplication.getApplication()).getUserInfo()
				.getBindPhoneNum())) {
			Intent intent = new Intent();
			intent.setClass(context, LeduChangePhoneActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void bindPhone() {
		Intent intent = new Intent();
		intent.setClass(context, LeduBindPhoneActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void setPhonePassword() {
		Intent intent = new Intent();
		intent.setClass(context, LeduSetPhonePasswdActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void setPhonePasswordTourist() {
		// Opens the same screen as setPhonePassword, but with isTourist set to true.
		Intent intent = new Intent();
		intent.setClass(context, LeduSetPhonePasswdActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("isTourist", true);
		context.startActivity(intent);
	}

	public void bindAccount() {
		// Non-tourists get no screen at all.
		if (getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
				.isTourist()) {
			Intent dialogIntent = new Intent();
			dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialogIntent.setClass(LeduGameSdkApplication.getApplication(),
					LeduTipsDialog.class);
			dialogIntent.putExtra("action", LeduConstants.ACTION_TRYPLAY_BIND);
			LeduGameSdkApplication.getApplication().startActivity(dialogIntent);
		}
	}

	/**
	 * 切换账号
	 */
	public void switchAccount() {

		// Same branches as launchLoginFlow. goLogin and checkUpdateAndLogin reach the login
		// screens through here.
		if (getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
				.isLogin()) {
			Intent intent = new Intent();
			intent.setClass(context, LeduSwitchAccountActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			activateIfNeeded();

			String uuid = (String) PreferenceUtils.getValue(context, "uuid", "");
			if (TextUtils.isEmpty(uuid)) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, LeduLoginActivity.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, LeduAutoLoginActivity.class);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 打开用户中心
	 */
	public void openUserCenter() {
		// Ignored without any message when the user is not logged in.
		if (getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
				.isLogin()) {
			Intent intent = new Intent();
			intent.setClass(context, LeduUserCenterActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 打开反馈界面
	 */
	public void openFeedback() {
		Intent intent = new Intent();
		intent.setClass(context, LeduFeedbackActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void collectInfo(String status) {
		// Runs only while LeduToolbarService.handler is non-null. It sends a GET with the stored
		// uuid, ssid and the given status, and a plain HttpCallback receives the reply.
		if (LeduToolbarService.handler != null) {
			String uuid = (String) PreferenceUtils.getValue(context, "uuid", "");
			String ssid = (String) PreferenceUtils.getValue(context, "ssid", "");
			UserRecordRequest userRecordRequest = new UserRecordRequest();
			userRecordRequest.uuid = uuid;
			userRecordRequest.ssid = ssid;
			userRecordRequest.setStatus(status);
			userRecordRequest.get(new HttpCallback());
		}
	}

	public void showToolbar() {
		// Both toolbar calls post a message to the static LeduToolbarService.handler and do
		// nothing while that handler is null.
		if (LeduToolbarService.handler != null) {
			LeduToolbarService.handler.sendEmptyMessage(LeduConstants.SHOW_TOOLBAR);
		}
	}

	public void hideToolbar() {
		if (LeduToolbarService.handler != null) {
			LeduToolbarService.handler.sendEmptyMessage(LeduConstants.HIDE_TOOLBAR);
		}
	}

	public void phoneCall(Context context, String phone) {
		// One DialPhoneListener serves both buttons; DialogInterface passes it the id of the
		// pressed button, positive or negative. The message is the phonecall_tips2 text followed
		// directly by the number.
		DialPhoneListener listener = new DialPhoneListener(this, phone, context);

		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle(context.getText(ResourceUtils
				.getStringId("phonecall_tips1")));
		String tips = context.getString(ResourceUtils
				.getStringId("phonecall_tips2"));
		dialog.setMessage(tips + phone);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, LeduGameSdkApplication
				.getApplication().getString(
						ResourceUtils.getStringId("confirm")), listener);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, LeduGameSdkApplication
				.getApplication().getString(ResourceUtils.getStringId("cancle")),
				listener);
		dialog.show();
	}

	public void createRole(HashMap extras) {
		// Takes the role name from extras under role_name. A value that is not a String throws
		// ClassCastException, and a missing key sends null. uuid and ssid come from the in-memory
		// userInfo, not from preferences.
		CreateRoleRequest createRoleRequest = new CreateRoleRequest();
		createRoleRequest.uuid = userInfo.getUuid();
		createRoleRequest.ssid = userInfo.getSsid();
		createRoleRequest.roleName = (String) extras.get("role_name");
		createRoleRequest.post(new NoOpHttpCallback(this));
	}

	public void pay(Context context, LeduOrderInfo orderInfo) {
		// Routes a payment three ways. Tourists go to the tourist registration screen. Users
		// without a bound phone, while payBindPhoneState is "1", get the ACTION_PAY tips. Everyone
		// else gets LeduPayWeb with a signed URL. orderInfo must be non-null, because
		// getPay_money() is read first.
		payAmount = (int) orderInfo.getPay_money();

		if (getUserInfo().isTourist()) {
			setBind();
		} else {
			if (!getUserInfo().isHasMobile()
					&& payBindPhoneState.equals("1")) {
				// The context and order are kept in otherContext and otherOrderInfo, and the
				// listener installed below is what getPayNoBindListener() then returns.
				this.otherContext = context;
				setOtherOrderInfo(orderInfo);
				Intent dialogIntent = new Intent();
				dialogIntent.setClass(LeduGameSdkApplication.getApplication(),
						LeduTipsDialog.class);
				dialogIntent.putExtra("action", LeduConstants.ACTION_PAY);
				dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				LeduGameSdkApplication.getApplication().startActivity(
						dialogIntent);
				payNoBind(new PayNoBindWebLauncher(this));
			} else {
				// The query string appended to the pay-page base comes from
				// RequestSigner.buildSignedParams, using the order data and the game_secret that
				// parseCommentParams stored.
				String url = "https://api.pay.example/order/android/paypage?";
				if (orderInfo != null) {
					url = url
							+ RequestSigner.buildSignedParams(
									orderInfo.getData(),
									(String) LeduGameSdkApplication.getParamsMap().get(
											"game_secret"));
				} else {
					Logger.error(logTag, "\u8ba2\u5355\u4fe1\u606f\u4e3a\u7a7a");
					url = url
							+ RequestSigner
									.buildSignedParams(
											new HashMap<String, String>(),
											(String) LeduGameSdkApplication
													.getParamsMap().get(
															"game_secret"));
				}
				if (!TextUtils.isEmpty(url)) {
					Intent intentWeb = new Intent();
					intentWeb.setClass(context, LeduPayWeb.class);
					intentWeb.putExtra("url", url);
					intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentWeb);
				}
			}
		}
	}

	/**
	 * Only stores the listener. pay and payNew call it to install their web launchers, and each
	 * call replaces the one before.
	 */
	public void payNoBind(OnPayNoBindListener onPayNoBindListener) {
		this.payNoBindListener = onPayNoBindListener;
	}

	public void payNew(Context context, LeduOrderInfo orderInfo, OnPayDoneListener listener) {
		// Same routing as pay, but it first stores listener as the OnPayDoneListener, and the
		// no-phone path installs PayNoBindWebLauncherAlt. The listener is replaced even when the
		// tourist path opens registration instead of paying.
		payAmount = (int) orderInfo.getPay_money();
		setPayDoneListener(listener);

		if (getUserInfo().isTourist()) {
			setBind();
		} else {
			if (!getUserInfo().isHasMobile()
					&& payBindPhoneState .equals("1")) {
				this.otherContext = context;
				setOtherOrderInfo(orderInfo);
				Intent dialogIntent = new Intent();
				dialogIntent.setClass(LeduGameSdkApplication.getApplication(),
						LeduTipsDialog.class);
				dialogIntent.putExtra("action", LeduConstants.ACTION_PAY);
				dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				LeduGameSdkApplication.getApplication().startActivity(
						dialogIntent);
				payNoBind(new PayNoBindWebLauncherAlt(this));
			} else {
				String url = "https://api.pay.example/order/android/paypage?";
				if (orderInfo != null) {
					url = url
							+ RequestSigner.buildSignedParams(
									orderInfo.getData(),
									(String) LeduGameSdkApplication.getParamsMap().get(
											"game_secret"));
				} else {
					Logger.error(logTag, "\u8ba2\u5355\u4fe1\u606f\u4e3a\u7a7a");
					url = url
							+ RequestSigner
									.buildSignedParams(
											new HashMap<String, String>(),
											(String) LeduGameSdkApplication
													.getParamsMap().get(
															"game_secret"));
				}
				if (!TextUtils.isEmpty(url)) {
					Intent intentWeb = new Intent();
					intentWeb.setClass(context, LeduPayWeb.class);
					intentWeb.putExtra("url", url);
					intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentWeb);
				}
			}
		}
	}

	public void setBind() {
		// Opens registration with isTourist set; this is the screen pay and payNew send tourists
		// to.
		Intent intent = new Intent();
		intent.setClass(context, LeduRegisterActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("isTourist", true);
		context.startActivity(intent);
	}

	public void goLogin(Activity activity) {
		// Delegates to switchAccount, which picks the screen from the login state.
		switchAccount();
	}

	public void goUpdatePage(Context context) {
		startActivityInNewTask(context, LeduVersionUpdateActivity.class);
	}

	public void goShare(HashMap extras) {
		// When the user is logged in, copies the seven share fields from extras to the share
		// screen under the same keys. Each value must be a String or null, otherwise the cast
		// throws. Logged-out callers get the tips dialog with action 21 instead.
		if (getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
				.isLogin()) {
			String shareContentType = (String) extras.get("shareContentType");// 分享类型
			String shareTitle = (String) extras.get("shareTitle");// 分享标题
			String shareContent = (String) extras.get("shareContent");// 分享内容
			String shareTargetUrl = (String) extras.get("shareTargetUrl");// 分享链接
			String shareImg = (String) extras.get("shareImg");// 分享图片
			String shareMusicUrl = (String) extras.get("shareMusicUrl");// 音乐Url
			String shareAppName = (String) extras.get("shareAppName");// 应用名称

			Log.i("SDKshare", shareContentType + shareTitle + shareContent
					+ shareTargetUrl + shareImg + shareMusicUrl + shareAppName);

			Intent intent = new Intent();
			intent.setClass(context, LeduShareActivity.class);
			intent.putExtra("shareContentType", shareContentType);// 分享类型
			intent.putExtra("shareTitle", shareTitle);// 分享标题
			intent.putExtra("shareContent", shareContent);// 分享内容
			intent.putExtra("shareTargetUrl", shareTargetUrl);// 分享链接
			intent.putExtra("shareImg", shareImg);// 分享图片
			intent.putExtra("shareMusicUrl", shareMusicUrl);// 音乐Url
			intent.putExtra("shareAppName", shareAppName);// 应用名称
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(LeduGameSdkApplication.getApplication(),
					LeduTipsDialog.class);
			intent.putExtra("action", 21);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			LeduGameSdkApplication.getApplication().startActivity(intent);
		}
	}

	public void goLoginPage(Context context) {
		startActivityInNewTask(context, LeduLoginActivity.class);
	}

	public void refreshUserInfo(boolean immediateResult) {
		// Every refresh* method stores immediateResult in forceRefresh and posts a
		// UserInfoRequest; they differ only in the callback. This one alone reads uuid and ssid
		// from preferences, while the others take them from userInfo.
		forceRefresh = immediateResult;
		UserInfoRequest userInfoRequest = new UserInfoRequest();
		userInfoRequest.uuid = (String) PreferenceUtils.getValue(
				LeduGameSdkApplication.getApplication()
						.getApplicationContext(), "uuid", "");
		userInfoRequest.ssid = (String) PreferenceUtils.getValue(
				LeduGameSdkApplication.getApplication()
						.getApplicationContext(), "ssid", "");
		userInfoRequest.post(new LoginHttpCallback(this));
	}

	public void refreshUserInfoRealInfo(boolean immediateResult) {
		forceRefresh = immediateResult;
		UserInfoRequest userInfoRequest = new UserInfoRequest();

		userInfoRequest.uuid = userInfo.getUuid();
		userInfoRequest.ssid = userInfo.getSsid();
		userInfoRequest.post(new LoginSuccessCallback(this));
	}

	public void refreshUserInfoReg(boolean immediateResult) {
		forceRefresh = immediateResult;
		UserInfoRequest userInfoRequest = new UserInfoRequest();

		userInfoRequest.uuid = userInfo.getUuid();
		userInfoRequest.ssid = userInfo.getSsid();
		userInfoRequest.post(new BindPhoneCheckCallback(this));
	}

	public void refreshTryplayUserInfo(boolean immediateResult) {
		forceRefresh = immediateResult;
		UserInfoRequest userInfoRequest = new UserInfoRequest();

		userInfoRequest.uuid = userInfo.getUuid();
		userInfoRequest.ssid = userInfo.getSsid();
		userInfoRequest.post(new AuthHttpCallback(this));
	}
	
	public void refreshUserInfoMobile(boolean immediateResult) {
		forceRefresh = immediateResult;
		UserInfoRequest userInfoRequest = new UserInfoRequest();

		userInfoRequest.uuid = userInfo.getUuid();
		userInfoRequest.ssid = userInfo.getSsid();
		userInfoRequest.post(new MobileLoginCallback(this));
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Null until initSdk runs. The Reyun reports and both update checks dereference the result
	 * without checking it.
	 */
	public LeduAppInfo getMdGameSdkSettings() {
		return appInfo;
	}

	public void initSdk(LeduAppInfo mdGameSdkInfo) {

		// Must run before checkUpdate, checkUpdateAndLogin and any successful login reply, because
		// all of them read these settings.
		this.appInfo = mdGameSdkInfo;
	}

	public String getUaString() {
		return uaString;
	}

	public void setUaString(String uaString) {
		this.uaString = uaString;
	}

	public void initPlatfromSettings() {
		// Same as initReyun, except that the reply goes to InitSettingsCallback.
		setUaString(getUserAgentString(LeduGameSdkApplication.getApplication()
				.getApplicationContext()));
		InitRequest initRequest = new InitRequest();
		initRequest.post(new InitSettingsCallback(this));
	}

	public void startToolbarService() {
		// The service is started from the application context, so no Activity needs to be alive.
		Intent intent = new Intent(LeduGameSdkApplication.getApplication()
				.getApplicationContext(), LeduToolbarService.class);
		LeduGameSdkApplication.getApplication().getApplicationContext()
				.startService(intent);
	}

	public void deleteAccountLogin(String uuid) {
		// Removes the stored account row with this uuid; an unknown uuid deletes nothing.
		AccountDbHelper mAccountDbHelper = new AccountDbHelper(context);
		SQLiteDatabase database = mAccountDbHelper.getWritableDatabase();
		database.delete("account_list", " uuid=?", new String[] { uuid });
		database.close();
	}

	public LeduOrderInfo getOtherOrderInfo() {
		return otherOrderInfo;
	}

	public void setOtherOrderInfo(LeduOrderInfo otherOrderInfo) {
		this.otherOrderInfo = otherOrderInfo;
	}

	public String getQQOpenState() {
		return qqOpenState;
	}

	public void setQQOpenState(String qqOpenState) {
		this.qqOpenState = qqOpenState;
	}

	public String getWeixinOpenState() {
		return weixinOpenState;
	}

	public void setWeixinOpenState(String weixinOpenState) {
		this.weixinOpenState = weixinOpenState;
	}

	public String getQQAppId() {
		return qqAppId;
	}

	public void setQQAppId(String QQAppId) {
		this.qqAppId = QQAppId;
	}

	public String getQQAppKey() {
		return qqAppKey;
	}

	public void setQQAppKey(String QQAppKey) {
		this.qqAppKey = QQAppKey;
	}

	public String getWeixinAppId() {
		return weixinAppId;
	}

	public void setWeixinAppId(String weixinAppId) {
		this.weixinAppId = weixinAppId;
	}

	public String getWeixinAppKey() {
		return weixinAppKey;
	}

	public void setWeixinAppKey(String weixinAppKey) {
		this.weixinAppKey = weixinAppKey;
	}

	/**
	 * Compared with "1" before each Reyun report; a null or any other value turns the reports off.
	 */
	public String getReyunOpenState() {
		return reyunOpenState;
	}

	public void setReyunOpenState(String reyunOpenState) {
		this.reyunOpenState = reyunOpenState;
	}

	public String getOneKeyRegister() {
		return oneKeyRegister;
	}

	public void setOneKeyRegister(String oneKeyRegister) {
		this.oneKeyRegister = oneKeyRegister;
	}

	public String getPayBindPhoneState() {
		return payBindPhoneState;
	}

	public void setLeduWXShareStatesListener(
			LeduWXShareStatesListener leduWXShareStatesListener) {
		this.wxShareStatesListener = leduWXShareStatesListener;
	}

	public LeduWXShareStatesListener getLeduWXShareStatesListener() {
		return wxShareStatesListener;
	}

	public void setLeduWXLoginSuccessListener(
			LeduWXLoginSuccessListener wxLoginSuccessListener) {
		this.wxLoginSuccessListener = wxLoginSuccessListener;
	}

	public LeduWXLoginSuccessListener getLeduWXLoginSuccessListener() {
		return wxLoginSuccessListener;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public LeduUserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Replaces the object the handlers fill. References taken earlier from getUserInfo keep
	 * pointing at the old object.
	 */
	public void setUserInfo(LeduUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public OnPayDoneListener getPayDoneListener() {
		return payDoneListener;
	}

	public void setPayDoneListener(OnPayDoneListener listener) {
		this.payDoneListener = listener;
	}

	public OnWXPayStatusListener getOnWXPayStatusListener() {
		return wxPayStatusListener;
	}

	public void setOnWXPayStatusListener(OnWXPayStatusListener onLeWXPayStatusListener) {
		this.wxPayStatusListener = onLeWXPayStatusListener;
	}

	public LeduShareStatesListener getLeduShareStatesListener() {
		return shareStatesListener;
	}

	public void setLeduShareStatesListener(
			LeduShareStatesListener leduShareStatesListener) {
		this.shareStatesListener = leduShareStatesListener;
	}

	/**
	 * Only stores the listener for getTryPlayListener; nothing runs here.
	 */
	public void tryPlay(OnTryPlayListener onTryPlayListener) {
		this.tryPlayListener = onTryPlayListener;
	}

	public OnTryPlayListener getTryPlayListener() {
		return tryPlayListener;
	}

	public OnLoginListener getOnLoginListener() {
		return onLoginListener;
	}

	public OnPayNoBindListener getPayNoBindListener() {
		return payNoBindListener;
	}

	public void setOnLoginListener(OnLoginListener onLoginListener) {
		this.onLoginListener = onLoginListener;
	}

	public OnLoginDoneListener getLoginDoneListener() {
		return loginDoneListener;
	}

	/**
	 * Stores the listener that the handle*Response methods call with the user info when
	 * immediateResult is true.
	 */
	public void loginDone(OnLoginDoneListener loginDoneListener) {
		this.loginDoneListener = loginDoneListener;
	}

	public OnSwitchAccountListener getSwitchAccountListener() {
		return switchAccountListener;
	}

	public void setSwitchAccountListener(
			OnSwitchAccountListener onSwitchAccountListener) {
		this.switchAccountListener = onSwitchAccountListener;
	}

	/**
	 * Forwards the result code and the user to the switch-account listener; the user is null on
	 * failure, and this does nothing when no listener is set. On success the handlers pass the
	 * shared userInfo object itself.
	 */
	public void switchAccountDone(int resultCode, LeduUserInfo userInfo) {
		if (getSwitchAccountListener() != null) {
			getSwitchAccountListener().switchAccountCallBack(resultCode,
					userInfo);
		}
	}

	public OnRecordCoverListener getRecordCoverListener() {
		return recordCoverListener;
	}

	/**
	 * Only stores the listener for getRecordCoverListener.
	 */
	public void recordCover(OnRecordCoverListener onCoverListener) {
		this.recordCoverListener = onCoverListener;
	}

	/**
	 * Read by checkUpdate and checkUpdateAndLogin. A null value means no version info, which both
	 * methods treat as needing the update screen unless updates are ignored.
	 */
	public void setVersionInfo(UpdateInfo versionInfo) {
		this.versionInfo = versionInfo;
	}

	public UpdateInfo getVersionInfo() {
		return versionInfo;
	}

	/**
	 * Only stores the listener for getStartGameListener; no game is started here.
	 */
	public void startGame(OnStartGameListener startGameListener) {
		this.startGameListener = startGameListener;
	}

	public OnStartGameListener getStartGameListener() {
		return startGameListener;
	}

	public void setWxLoginListener(OnWxLoginListener onWxLoginListener) {
		this.wxLoginListener = onWxLoginListener;
	}

	public OnWxLoginListener getWxLoginListener() {
		return wxLoginListener;
	}
}
