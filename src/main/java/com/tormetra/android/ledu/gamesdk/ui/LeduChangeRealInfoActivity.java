/*
 * Lets the user submit a real name and ID card number for real-name verification. initViews reads
 * a token intent extra and finds the name, ID card and submit views. setListeners hands this
 * activity to the back, close and save listeners. handleSubmitResult parses a raw JSON reply and
 * shows the server's msg on failure. On a 200 code it toasts success and calls
 * refreshUserInfoRealInfo(true) on the platform instance, leaving this screen open.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该页面用于修改实名认证
 *
 */
public class LeduChangeRealInfoActivity extends LeduBaseActivity {
    private Button submitButton;
    private TextView titleView;
    private ImageView backButton;
    private ImageView closeButton;

    /**
     * realNameEditText, idCardEditText and token are package-visible. token is set once from the
     * intent in initViews and is null if no token extra was passed.
     */
    EditText realNameEditText;
    EditText idCardEditText;
    String token;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view are located by resource name through ResourceUtils.
        setContentView(ResourceUtils.getLayoutId(LeduChangeRealInfoActivity.this, "md_change_realinfo_activity"));
        initViews();
        setListeners();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // Set before the token and view lookups, since ResourceUtils takes it, and onResume reads
        // it later.
        context = this;
        token = getIntent().getStringExtra("token");

        titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
        titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "change_realinfo")));
        backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
        closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
        realNameEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "et_realname"));
        idCardEditText = (EditText) findViewById(ResourceUtils.getViewId(context, "et_idcard"));
        submitButton = (Button) findViewById(ResourceUtils.getViewId(context, "btn_submit"));
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        backButton.setOnClickListener(new ChangeRealInfoBackListener(this));
        closeButton.setOnClickListener(new ChangeRealInfoCloseListener(this));
        submitButton.setOnClickListener(new ChangeRealInfoSaveListener(this));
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

    final void handleSubmitResult(String resultString) {
        JSONObject jsonObject = null;
        try {
            // Invalid JSON is logged and leaves jsonObject null, so nothing is shown.
            jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            // optInt returns 0 for a missing code, which takes the failure branch with the
            // server's msg.
            int code = jsonObject.optInt("code");
            if (code != 200) {
                Toast.makeText(context, jsonObject.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, getResources().getString(ResourceUtils.getStringId(context, "change_realinfo_success_tips")),
                        Toast.LENGTH_SHORT).show();
                // Called with true only after a 200 code, through the application-wide platform
                // instance. The activity is not closed here, unlike the password screen.
                LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                        .refreshUserInfoRealInfo(true);
            }
        }
    }
}
