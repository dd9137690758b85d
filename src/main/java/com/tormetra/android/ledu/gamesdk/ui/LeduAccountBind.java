/*
 * Account-binding screen. onCreate inflates md_account_bind, looks up the title, back, close,
 * username, password and submit views by resource name, and attaches their click handlers and a
 * username text watcher. onResume forces portrait or landscape from the SDK settings.
 * handleBindResult parses the server's JSON reply. On code 200 it copies the returned profile into
 * the shared LeduUserInfo, records the account login and saves uuid and ssid to preferences. It
 * then starts the toolbar service if the settings ask for one and refreshes the real-name info.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定账号界面的类
 */
public class LeduAccountBind extends LeduBaseActivity {
    private TextView titleView;
    private Button submitButton;
    /**
     * Holds this activity itself. It is set at the start of initViews and used for every later
     * resource lookup and toast.
     */
    Context context;

    private ImageView backButton;
    private ImageView closeButton;
    EditText usernameEdit;
    ImageView clearUsernameButton;

    EditText passwordEdit;
    ImageView hidePasswordButton;

    /**
     * Starts false because the password field starts in plain text;
     * HideReturnsTransformationMethod only replaces line breaks.
     */
    boolean passwordHidden = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before initViews, since findViewById finds nothing until
        // then.
        setContentView(ResourceUtils.getLayoutId(this, "md_account_bind"));

        initViews();
        // Listeners are attached after initViews, because they go on the view fields it fills.
        initListeners();
    }

    /**
     * Orientation is requested before super.onResume. A setting of SCREEN_PORTRAIT gives portrait, and any
     * other value gives landscape.
     */
    @Override
    public void onResume() {
        if (LeduCommplatform.getInstance(context).getMdGameSdkSettings()
                .getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /** 初始化所有的视图 */
    private void initViews() {
        context = this;
        // 标题
        titleView = (TextView) findViewById(ResourceUtils.getViewId(context,
                "md_title"));
        titleView.setText(context.getResources().getString(
                ResourceUtils.getStringId(context, "maodou_gamecenter")));

        backButton = (ImageView) findViewById(ResourceUtils.getViewId(context,
                "md_back_btn"));
        closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context,
                "md_close_btn"));

        usernameEdit = (EditText) findViewById(ResourceUtils.getViewId(context,
                "et_username"));
        clearUsernameButton = (ImageView) findViewById(ResourceUtils
                .getViewId(context, "btn_del_username"));

        passwordEdit = (EditText) findViewById(ResourceUtils.getViewId(context,
                "et_passwd"));
        hidePasswordButton = (ImageView) findViewById(ResourceUtils.getViewId(
                context, "btn_hide_passwd"));
        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());

        submitButton = (Button) findViewById(ResourceUtils.getViewId(context,
                "btn_submit"));

        // INVISIBLE keeps the clear button's space in the layout, so showing it later does not
        // shift the username field.
        clearUsernameButton.setVisibility(View.INVISIBLE);
        usernameEdit.addTextChangedListener(new AccountBindTextWatcher(this));
    }

    /** 初始化各种监听器 */
    private void initListeners() {
        clearUsernameButton.setOnClickListener(new AccountBindClearListener(
                this));

        backButton.setOnClickListener(new AccountBindBackListener(this));
        closeButton.setOnClickListener(new AccountBindCloseListener(this));

        hidePasswordButton
                .setOnClickListener(new AccountBindPasswordVisibilityListener(this));

        submitButton.setOnClickListener(new AccountBindSubmitListener(this));

    }

    /** 绑定帐号的请求的返回数据的处理 */
    final void handleBindResult(String response) {
        // A malformed response only prints a stack trace. object stays null and the method returns
        // without any toast.
        JSONObject object = null;

        try {
            object = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (object != null) {
            // optInt gives 0 when code is missing, so such a reply is treated as a failure, and
            // its msg is toasted (empty text if absent).
            int code = object.optInt("code");

            if (code != 200) {
                Toast.makeText(context, object.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        context,
                        getResources().getString(
                                ResourceUtils.getStringId(context,
                                        "account_bind_success_tips")),
                        Toast.LENGTH_SHORT).show();

                // With code 200 but no data object, only the success toast appears and no user
                // state changes.
                JSONObject data = object.optJSONObject("data");

                if (data != null) {
                    String uuid = data.optString("uuid");
                    String ssid = data.optString("ssid");
                    long expireTime = data.optLong("expireTime");
                    // The 0/1 flags default to 0 and become booleans by comparing with 1, so any
                    // value other than 1 reads as false.
                    int hasMobile = data.optInt("hasMobile", 0);
                    int hasRealInfo = data.optInt("hasRealInfo", 0);
                    String realName = data.optString("realName");
                    String idCard = data.optString("idCard");
                    String userName = data.optString("userName");
                    String showName = data.optString("showName");
                    String showNameType = data.optString("showNameType");
                    String headimg = data.optString("headimg");
                    String nickname = data.optString("nickname");
                    String platformUserName = data.optString("platformUserName");
                    String bindPhoneNum = data.optString("mobile", "");

                    LeduCommplatform commplatform = LeduCommplatform
                            .getInstance(this);
                    LeduUserInfo userInfo = commplatform.getUserInfo();

                    // noLogin is computed before setUuid overwrites the stored uuid. It is true
                    // when the existing user info had a null or empty uuid.
                    boolean noLogin = false;

                    if (userInfo.getUuid() == null
                            || userInfo.getUuid().length() == 0) {
                        noLogin = true;
                    }

                    userInfo.setExpireTime(expireTime);
                    userInfo.setHasMobile(hasMobile == 1);
                    userInfo.setHasRealInfo(hasRealInfo == 1);
                    userInfo.setRealName(realName);
                    userInfo.setIdCard(idCard);
                    userInfo.setUserName(userName);
                    userInfo.setSsid(ssid);
                    userInfo.setUuid(uuid);
                    userInfo.setLogin(true);
                    userInfo.setPlatformUserName(platformUserName);
                    userInfo.setShowName(showName);
                    userInfo.setShowNameType(showNameType);
                    userInfo.setHeadimg(headimg);
                    userInfo.setNickname(nickname);
                    userInfo.setBindPhoneNum(bindPhoneNum);
                    // setUserInfo is called only after every field has been filled, and
                    // addAccountLogin then records the updated user.
                    commplatform.setUserInfo(userInfo);

                    // 保存帐号登录记录
                    commplatform.addAccountLogin(userInfo);

                    // 存储本次的uuid和ssid
                    PreferenceUtils.putValue(this, "uuid", uuid);
                    // The same uuid and ssid are kept in preferences under the keys uuid and ssid.
                    PreferenceUtils.putValue(this, "ssid", ssid);

                    // The toolbar service starts only when the SDK settings ask for a toolbar. The
                    // settings are read through the application-context instance.
                    if (LeduCommplatform.getInstance(
                            LeduGameSdkApplication
                                    .getApplication()).getMdGameSdkSettings()
                            .isNeedToolbar()) {
                        LeduCommplatform.getInstance(
                                LeduGameSdkApplication
                                        .getApplication()).startToolbarService();
                    }

                    // refreshUserInfoRealInfo runs last and receives noLogin, which says whether
                    // any user had a uuid before this bind.
                    LeduCommplatform.getInstance(getApplicationContext())
                            .refreshUserInfoRealInfo(noLogin);
                }
            }
        }
    }
}
