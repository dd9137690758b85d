/*
 * Lets the user change the password. initViews masks the current-password field and leaves the new
 * one readable, and setListeners hands this activity to the back, visibility-toggle, submit and
 * close listeners. handleChangePasswordResult takes a raw JSON reply: it shows the server message
 * on failure and closes the screen on success.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该页面用于修改密码
 *
 */
public class LeduChangePasswdActivity extends LeduBaseActivity {
    private Button submitButton;
    private TextView titleView;
    private ImageView backButton;
    private ImageView closeButton;
    /**
     * Toggles the visibility of the password text. passwordVisible records the current state and
     * starts out shown, as initViews shows the new password.
     */
    ImageView hidePasswordButton;
    boolean passwordVisible = true;

    EditText currentPasswordEditText;
    EditText newPasswordEditText;
    /**
     * Assigned to this in initViews and used for resource lookups and toasts. onResume reads it
     * too, which works because onCreate runs first.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view below are found by resource name through ResourceUtils.
        setContentView(ResourceUtils.getLayoutId(LeduChangePasswdActivity.this, "md_change_passwd_activity"));
        initViews();
        setListeners();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // Set before any lookup, since each ResourceUtils call below takes it.
        context = this;

        titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
        titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "change_passwd")));
        backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
        closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
        currentPasswordEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "et_current_passwd"));
        newPasswordEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "et_new_passwd"));
        hidePasswordButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "btn_hide_passwd"));

        /* Show the new password, hide the current one */
        newPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // PasswordTransformationMethod renders each typed character of the current password as a
        // dot.
        currentPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        submitButton = (Button) findViewById(ResourceUtils.getViewId(context, "btn_submit"));
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // Each listener is given this activity, so it can reach the package-visible fields and
        // methods.
        backButton.setOnClickListener(new ChangePasswdBackClickListener(this));
        hidePasswordButton.setOnClickListener(new ChangePasswdVisibilityListener(this));
        submitButton.setOnClickListener(new ChangePasswdSubmitListener(this));
        closeButton.setOnClickListener(new ChangePasswdCloseListener(this));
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
    public void onPause() {
        super.onPause();
    }

    /**
     * Parses the raw reply. Text that is not JSON is only logged and leaves jsonObject null, so
     * neither a toast nor a close happens.
     */
    final void handleChangePasswordResult(String resultString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 修改密码成功
        if (jsonObject != null) {
            // A missing code reads as 0 through optInt and counts as failure, showing the server's
            // msg.
            int code = jsonObject.optInt("code");
            if (code != 200) {
                Toast.makeText(context, jsonObject.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, getResources().getString(ResourceUtils.getStringId(context, "change_passwd_success_tips")),
                        Toast.LENGTH_SHORT).show();
                // closeActivity comes from LeduBaseActivity. It runs only after a 200 code, once
                // the success toast is queued.
                closeActivity();
            }
        }
    }
}
