/*
 * Second step of changing the bound mobile: the user enters a new number, requests a code for it,
 * and submits both the old and the new number-code pairs. initViews takes the old number and code
 * from the mobile and code extras put by LeduChangePhoneActivity. setListeners hands this activity
 * to the back, close, send-code and submit listeners. requestSendCode posts a code request, and
 * handleSendCodeResult starts countdownRunnable on a 200 reply. submitChangePhone sends the
 * change; on success handleBindResult stores the new number in the shared user info and calls
 * finishAllActivities.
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
import com.tormetra.android.ledu.gamesdk.http.request.ChangeMobileRequest;
import com.tormetra.android.ledu.gamesdk.http.request.SendMobileCodeRequest;
import com.tormetra.android.ledu.gamesdk.util.ActivityStack;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码到新手机并进行绑定
 *
 */
public class LeduChangePhoneNextActivity extends LeduBaseActivity {
    private Button bindPhoneButton;
    private TextView titleView;
    private ImageView backButton;
    private ImageView closeButton;
    Context context;

    /**
     * phoneNumber holds the new number and newVerifyCode holds its code. This class reads both but
     * never assigns them, so they must be set before checkPhoneNumber, requestSendCode or
     * submitChangePhone run.
     */
    String phoneNumber;
    String newVerifyCode;
    EditText phoneEditText;
    EditText codeEditText;
    Button getCodeButton;

    /**
     * Starts at 60. countdownRunnable receives this activity at construction, is posted after a
     * successful code request, and is removed in onDestroy.
     */
    int countdownSeconds = 60;
    Handler handler = new Handler();
    Runnable countdownRunnable = new NextPhoneCountdownTask(this);

    /**
     * Both come from intent extras in initViews and are passed unchanged to ChangeMobileRequest;
     * getStringExtra gives null when an extra is absent.
     */
    private String oldVerifyCode;
    private String oldPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(LeduChangePhoneNextActivity.this, "md_change_phone_next_activity"));
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
        setListeners();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        context = this;
        // Read before any view lookup. The keys must match the extras LeduChangePhoneActivity puts
        // after verification succeeds.
        oldPhoneNumber = getIntent().getStringExtra("mobile");
        oldVerifyCode = getIntent().getStringExtra("code");

        titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
        backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
        closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
        phoneEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "phone_et"));
        codeEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "code_et"));
        getCodeButton = (Button) findViewById(ResourceUtils.getViewId(context, "get_code_btn"));
        bindPhoneButton = (Button) findViewById(ResourceUtils.getViewId(context, "bind_phone_btn"));

        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The title reuses the bind_phon string of the plain bind screen.
        titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "bind_phon")));
    }

    /**
     * 检查手机号
     *
     * @return
     */
    final boolean checkPhoneNumber() {
        // Uses the bind screen's rule: 11 digits, 1 first, then 3, 4, 5, 7 or 8, so 15012345678
        // passes and 16012345678 fails. Null or empty fails too, and each failure shows a long
        // toast.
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
        backButton.setOnClickListener(new ChangePhoneNextBackClickListener(this));
        closeButton.setOnClickListener(new ChangePhoneNextCloseClickListener(this));
        getCodeButton.setOnClickListener(new ChangePhoneNextSendCodeListener(this));
        bindPhoneButton.setOnClickListener(new ChangePhoneNextVerifyListener(this));
    }

    @Override
    public void onResume() {
        // Orientation is reread on every resume. SCREEN_PORTRAIT gives portrait, and any other value gives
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
        // Removes any pending countdown before the activity is torn down.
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
        // The code request targets the new number and carries the user's uuid, sent with post. The
        // first step, by contrast, sends only the mobile, via get.
        sendMobileCodeRequest.mobile = phoneNumber;
        sendMobileCodeRequest.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
        sendMobileCodeRequest.post(new ChangePhoneNextSendCodeCallback(this));
    }

    final void handleSendCodeResult(String resultString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A body that fails to parse shows nothing. A 200 code posts the countdown with zero
        // delay, and any other code, or none, shows msg.
        if (jsonObject != null) {
            int code = jsonObject.optInt("code");
            if (code != 200) {
                Toast.makeText(context, jsonObject.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            } else {
                handler.postDelayed(countdownRunnable, 0);
                Toast.makeText(context, ResourceUtils.getStringId("sendcode_success"),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    final void submitChangePhone() {
        // Carries both pairs: the old number and code verified on the previous screen, and the new
        // pair from this one, plus uuid and ssid from the current user info.
        ChangeMobileRequest changePhoneRequest = new ChangeMobileRequest();
        changePhoneRequest.newMobile = phoneNumber;
        changePhoneRequest.newCode = newVerifyCode;
        changePhoneRequest.oldMobile = oldPhoneNumber;
        changePhoneRequest.oldCode = oldVerifyCode;
        changePhoneRequest.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
        changePhoneRequest.ssid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getSsid();
        changePhoneRequest.post(new ChangePhoneNextRequestCallback(this));
    }

    final void handleBindResult(String resultString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Invalid JSON leaves jsonObject null, so nothing is shown. A non-200 code shows the
        // server's msg.
        if (jsonObject != null) {
            int code = jsonObject.optInt("code");
            if (code != 200) {
                Toast.makeText(context, jsonObject.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getResources().getString(ResourceUtils.getStringId(context, "bind_phone_success")),
                        Toast.LENGTH_SHORT).show();
                // The fetched user info gets phoneNumber and the mobile flag. It is then stored
                // back with setUserInfo and passed to addAccountLogin.
                LeduUserInfo userInfo = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo();
                userInfo.setBindPhoneNum(phoneNumber);
                userInfo.setHasMobile(true);
                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).setUserInfo(userInfo);
                LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
                // Called last, after the user info has been saved.
                ActivityStack.getInstance().finishAllActivities();
            }
        }
    }
}
