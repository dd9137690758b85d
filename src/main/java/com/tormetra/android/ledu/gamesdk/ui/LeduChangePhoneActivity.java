/*
 * First step of changing the bound mobile: the user proves they own the current number before
 * entering a new one. initViews reads the bound number, uuid and ssid from the shared user info,
 * shows the number masked, and attaches the click listeners. sendCodeToCurrentPhone asks for a
 * code, and on a 200 reply handleSendCodeResult posts countdownRunnable. verifyCurrentCode sends
 * the entered code, and on success handleVerifyCodeResult opens LeduChangePhoneNextActivity with
 * the old number and code as extras, then closes this screen. onDestroy removes any pending
 * countdown.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.SendMobileCodeRequest;
import com.tormetra.android.ledu.gamesdk.http.request.VerifyMobileRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换绑定手机页面，先发验证码到当前绑定手机
 *
 */
public class LeduChangePhoneActivity extends LeduBaseActivity {
    private TextView titleView;
    private Button nextButton;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView currentPhoneView;
    TextView phoneNumView;

    /**
     * Filled from the user info in initViews. The masking there and both requests depend on it.
     */
    private String bindPhoneNumber = "";
    /**
     * Sent as code by verifyCurrentCode and forwarded as the code extra, so it must hold the
     * entered code before verification.
     */
    String verifyCode = "";
    EditText codeEditText;
    Button getCodeButton;
    Context context;

    /**
     * ssid and uuid are captured once in initViews, so verifyCurrentCode uses the values current
     * when the screen opened.
     */
    private String ssid = "";
    private String uuid = "";

    /**
     * Starts at 60. countdownRunnable is created with this activity during field initialization
     * and is posted only after a successful code request.
     */
    int countdownSeconds = 60;
    Handler handler = new Handler();
    Runnable countdownRunnable = new ChangePhoneCountdownTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(LeduChangePhoneActivity.this, "md_change_phone_activity"));
        // Opens with the soft keyboard hidden.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // There is no separate listener step here; initViews also attaches the click listeners.
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        context = this;
        // Three getUserInfo calls read the bound number, uuid and ssid when the screen is created.
        bindPhoneNumber = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getBindPhoneNum();
        uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
        ssid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getSsid();

        titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
        backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
        closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
        currentPhoneView = (TextView) findViewById(ResourceUtils.getViewId(context, "current_phone"));
        codeEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "code_et"));
        getCodeButton = (Button) findViewById(ResourceUtils.getViewId(context, "get_code_btn"));
        nextButton = (Button) findViewById(ResourceUtils.getViewId(context, "next_btn"));

        backButton = (ImageView) findViewById(ResourceUtils.getViewId(this, "md_back_btn"));
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        phoneNumView = (TextView) findViewById(ResourceUtils.getViewId(context, "phone_num"));

        titleView.setText(context.getResources().getString(
                ResourceUtils.getStringId(context, "user_center_change_phone")));

        // 屏蔽正中间的数字
        String beforeString = bindPhoneNumber.substring(0, 3);
        String afterString = bindPhoneNumber.substring(8);
        String hiddenString = beforeString + "*****" + afterString;

        currentPhoneView.setText(hiddenString);

        // Each listener receives this activity; a click on phoneNumView goes to
        // ChangePhoneQqClickListener.
        backButton.setOnClickListener(new ChangePhoneBackClickListener(this));
        closeButton.setOnClickListener(new ChangePhoneCloseClickListener(this));
        getCodeButton.setOnClickListener(new ChangePhoneSendCodeClickListener(this));
        nextButton.setOnClickListener(new ChangePhoneVerifyClickListener(this));
        phoneNumView.setOnClickListener(new ChangePhoneQqClickListener(this));
    }

    /**
     * 检查是否安装了某个应用
     *
     * @param packageName
     * @return
     */
    final boolean isPackageInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed. That is
        // logged and leaves packageInfo null, so the method returns false; flags 0 requests no
        // extra package details.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        // Applied before super.onResume on each resume: SCREEN_PORTRAIT from the SDK settings
        // locks portrait, and anything else gives landscape.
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
        // Removes a pending countdown so it cannot run once the activity is gone.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 请求发送验证码到当前绑定手机
    final void sendCodeToCurrentPhone() {
        // Only the bound number is set, and the request goes out as a GET with a
        // ChangePhoneCodeCallback built on this activity.
        SendMobileCodeRequest sendMobileCodeRequest = new SendMobileCodeRequest();
        sendMobileCodeRequest.mobile = bindPhoneNumber;
        sendMobileCodeRequest.get(new ChangePhoneCodeCallback(this));
    }

    /**
     * Unparseable text is logged and ignored. A non-200 or missing code shows msg, and 200 starts
     * the countdown with zero delay and toasts success.
     */
    final void handleSendCodeResult(String resultString) {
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
                handler.postDelayed(countdownRunnable, 0);

                Toast.makeText(context, ResourceUtils.getStringId("sendcode_success"),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 校验当前手机验证码
    final void verifyCurrentCode() {
        // Sends the bound number and verifyCode, with the uuid and ssid captured in initViews, as
        // a GET.
        VerifyMobileRequest verifyMobileRequest = new VerifyMobileRequest();
        verifyMobileRequest.mobile = bindPhoneNumber;
        verifyMobileRequest.code = verifyCode;
        verifyMobileRequest.uuid = uuid;
        verifyMobileRequest.ssid = ssid;
        verifyMobileRequest.get(new ChangePhoneVerifyCallback(this));
    }

    final void handleVerifyCodeResult(String resultString) {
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
                // 跳转到输入新手机的界面
                Intent intent = new Intent();
                // LeduChangePhoneNextActivity reads the mobile and code extras back as its old
                // number and old code, and its change request carries both.
                intent.putExtra("mobile",
                        bindPhoneNumber);
                intent.putExtra("code", verifyCode);
                intent.setClass(context, LeduChangePhoneNextActivity.class);
                // The next screen is started with FLAG_ACTIVITY_NEW_TASK before closeActivity, so
                // it is launched before this one finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                closeActivity();
            }
        }
    }
}
