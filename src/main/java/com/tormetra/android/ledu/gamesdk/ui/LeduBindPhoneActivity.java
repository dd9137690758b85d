/*
 * Lets a logged-in user bind a mobile number in two server round trips: a code request for the
 * entered number, then a bind request carrying that code. setListeners hands this activity to the
 * back, close, get-code and bind listeners, which call back into checkPhoneNumber, requestSendCode
 * and bindPhone. The raw JSON replies are handled by handleSendCodeResult and handleBindResult. A
 * successful code request posts countdownRunnable, built with this activity, on handler, and
 * onDestroy removes it. A successful bind writes the number into the shared user info and calls
 * finishAllActivities on ActivityStack.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.BindMobileRequest;
import com.tormetra.android.ledu.gamesdk.http.request.SendMobileCodeRequest;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机页面
 *
 */
public class LeduBindPhoneActivity extends LeduBaseActivity {
    private Button bindPhoneButton;
    private TextView titleView;
    private ImageView backButton;
    private ImageView closeButton;
    /**
     * Set to this activity in initViews and used for toasts, resources and the settings lookup in
     * onResume, so it stays null until onCreate has run.
     */
    Context context;

    /**
     * Read by checkPhoneNumber, requestSendCode and handleBindResult but never assigned in this
     * class, so it must hold the entered number before those run.
     */
    String phoneNumber;
    String verifyCode;
    EditText phoneEditText;
    EditText codeEditText;
    Button getCodeButton;

    /**
     * Starts at 60 and sits package-visible beside handler and countdownRunnable; the runnable is
     * given this activity during field initialization, before onCreate.
     */
    int countdownSeconds = 60;
    Handler handler = new Handler();
    Runnable countdownRunnable = new GetCodeCountdownRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and views are looked up by resource name through ResourceUtils, so each name
        // must exist among the app's resources.
        setContentView(ResourceUtils.getLayoutId(LeduBindPhoneActivity.this, "md_bind_phone_activity"));
        // Opens with the soft keyboard hidden even though both inputs are text fields.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
        setListeners();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Assigned first because every lookup below passes context to ResourceUtils.
        context = this;

        titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
        backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
        closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
        phoneEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "phone_et"));
        codeEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "code_et"));
        getCodeButton = (Button) findViewById(ResourceUtils.getViewId(context, "get_code_btn"));
        bindPhoneButton = (Button) findViewById(ResourceUtils.getViewId(context, "bind_phone_btn"));

        // TYPE_CLASS_NUMBER brings up a numeric keyboard for both the phone and the code field.
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "bind_phon")));
    }

    /**
     * 检查手机号
     *
     * @return
     */
    final boolean checkPhoneNumber() {
        // Accepts exactly 11 digits that start with 1 and have 3, 4, 5, 7 or 8 second. 13912345678
        // passes, 12912345678 fails on its second digit, and a 10-digit number fails on length.
        // Null or empty also fails, and every failure shows a long toast before false is returned.
        boolean result = true;
        if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("[1][34578]\\d{9}")) {
            result = false;
            Toast.makeText(context, context.getResources().getString(ResourceUtils.getStringId(context, "bind_phone_phonenumber_error")),
                    Toast.LENGTH_LONG).show();
        }
        return result;
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        backButton.setOnClickListener(new BindPhoneBackClickListener(this));
        closeButton.setOnClickListener(new BindPhoneCloseClickListener(this));
        getCodeButton.setOnClickListener(new BindPhoneGetCodeClickListener(this));
        bindPhoneButton.setOnClickListener(new BindPhoneVerifyClickListener(this));
    }

    @Override
    public void onResume() {
        // The requested orientation is reread from the SDK settings on each resume and applied
        // before super.onResume. Only SCREEN_PORTRAIT yields portrait; every other value yields
        // landscape.
        int screenOrientation = LeduCommplatform.getInstance(context)
                .getMdGameSdkSettings().getScreenOrientation();
        if (screenOrientation == LeduConstants.SCREEN_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown post so the runnable cannot fire after the activity is
        // destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    final void requestSendCode() {
        // 获取验证码
        SendMobileCodeRequest sendMobileCodeRequest = new SendMobileCodeRequest();
        // Sends the number held in phoneNumber, not the field text, together with the current
        // user's uuid; BindPhoneCodeCallback is given this activity.
        sendMobileCodeRequest.mobile = phoneNumber;
        sendMobileCodeRequest.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
        sendMobileCodeRequest.post(new BindPhoneCodeCallback(this));
    }

    final void handleSendCodeResult(String resultString) {
        JSONObject jsonObject = null;
        // A body that is not valid JSON is only logged. jsonObject then stays null and the method
        // shows nothing.
        try {
            jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            // optInt yields 0 when code is absent, so a missing code takes the error branch and
            // shows the server's msg.
            int code = jsonObject.optInt("code");
            if (code != 200) {
                Toast.makeText(context, jsonObject.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            } else {
                // A zero delay queues the countdown on the handler's thread after the current
                // message, rather than running it inline.
                handler.postDelayed(countdownRunnable, 0);

                Toast.makeText(context, ResourceUtils.getStringId("sendcode_success"),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    final void bindPhone(String code) {
        // 绑定手机
        BindMobileRequest bindMobileRequest = new BindMobileRequest();
        // The mobile comes from the trimmed field text, while handleBindResult later stores
        // phoneNumber as the bound number.
        bindMobileRequest.mobile = phoneEditText.getText().toString().trim();
        bindMobileRequest.code = code;
        bindMobileRequest.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
        // uuid and ssid are read from the current user info at call time.
        bindMobileRequest.ssid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getSsid();
        bindMobileRequest.post(new BindPhoneCallback(this));
    }

    final void handleBindResult(String resultString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            int code = jsonObject.optInt("code");
            if (code != 200) {
                Toast.makeText(context, jsonObject.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getResources().getString(ResourceUtils.getStringId(context, "bind_phone_success")),
                        Toast.LENGTH_SHORT).show();
                // The fetched user info gets the new number and the mobile flag. It is then stored
                // back with setUserInfo and handed to addAccountLogin.
                LeduUserInfo userInfo = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo();
                userInfo.setBindPhoneNum(phoneNumber);
                userInfo.setHasMobile(true);
                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setUserInfo(userInfo);
                LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
                // Runs last, after the toast and the user-info updates.
                ActivityStack.getInstance().finishAllActivities();
            }
        }
    }
}
