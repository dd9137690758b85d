/*
 * An activity used as a tips dialog. Its layout holds one panel per kind of tip, and the int extra
 * "action" on the launching intent picks which panel becomes visible and how the title bar looks.
 * onCreate runs initViews, applyAction and bindListeners in that order, because the later two use
 * the views initViews finds. Every listener is given this activity, and closing goes through
 * dismiss.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

public class LeduTipsDialog extends LeduBaseActivity {
    private Button agreementButton;
    private Button oneKeyRegisterTipButton;
    private ImageView backButton;
    private ImageView closeButton;
    private Button bindButton;
    private Button loginButton;
    private Button needLoginButton;
    private Button setPasswdButton;
    private LinearLayout realinfoTipLayout;
    private LinearLayout oneKeyRegisterLayout;
    private TextView oneKeyRegisterTipView;
    private LinearLayout tryplayBindTipLayout;
    private LinearLayout tryplayTipLayout;
    private LinearLayout agreementLayout;
    private LinearLayout bindLayout;
    private LinearLayout needLoginLayout;
    private LinearLayout loginLayout;
    private LinearLayout updateLayout;
    private LinearLayout titleBarLayout;
    private TextView titleView;
    private TextView agreementText;
    private TextView cancelTryplayView;
    private TextView confirmTryplayView;
    private TextView cancelTryplayBindView;
    private TextView confirmTryplayBindView;
    private TextView confirmRealinfoView;
    private TextView cancelRealinfoView;

    private LinearLayout setPasswdLayout;

    boolean unusedFlag = false;
    /**
     * Set to true only for ACTION_PAY when the user is logged in; applyAction never sets it back
     * to false.
     */
    boolean bindMode = false;

    /**
     * The title and the back and close buttons are looked up inside titleBarLayout, so that layout
     * must be found first. Every other view is looked up in the whole content view, including
     * panels that stay hidden.
     */
    private void initViews() {
        this.titleBarLayout = (LinearLayout) this.findViewById(ResourceUtils.getViewId("md_titlebar"));
        this.bindLayout = (LinearLayout) this.findViewById(ResourceUtils.getViewId("md_bind_layout"));
        this.updateLayout = (LinearLayout) this.findViewById(ResourceUtils.getViewId("md_update_layout"));
        this.loginLayout = (LinearLayout) this.findViewById(ResourceUtils.getViewId("md_login_layout"));
        this.needLoginLayout = (LinearLayout) this.findViewById(ResourceUtils.getViewId("md_need_login_layout"));
        this.agreementLayout = (LinearLayout) this.findViewById(ResourceUtils.getViewId("md_agreement_layout"));
        tryplayTipLayout = (LinearLayout) findViewById(ResourceUtils.getViewId("md_tryplay_tip_layout"));
        tryplayBindTipLayout = (LinearLayout) findViewById(ResourceUtils.getViewId("md_tryplay_bind_tip_layout"));
        realinfoTipLayout = (LinearLayout) findViewById(ResourceUtils.getViewId("md_realinfo_tip_layout"));
        setPasswdLayout = (LinearLayout) findViewById(ResourceUtils.getViewId("md_set_passwd_layout"));
        oneKeyRegisterLayout = (LinearLayout) findViewById(ResourceUtils.getViewId("md_one_key_register"));
        this.titleView = (TextView) this.titleBarLayout.findViewById(ResourceUtils.getViewId("md_title"));
        this.backButton = (ImageView) this.titleBarLayout.findViewById(ResourceUtils.getViewId("md_back_btn"));
        this.closeButton = (ImageView) this.titleBarLayout.findViewById(ResourceUtils.getViewId("md_close_btn"));
        this.bindButton = (Button) this.findViewById(ResourceUtils.getViewId("md_btn_tips_bind"));
        this.loginButton = (Button) this.findViewById(ResourceUtils.getViewId("md_btn_tips_login"));
        this.needLoginButton = (Button) this.findViewById(ResourceUtils.getViewId("md_btn_tips_need_login"));
        this.agreementText = (TextView) this.findViewById(ResourceUtils.getViewId("md_tv_agreement"));
        this.agreementButton = (Button) this.findViewById(ResourceUtils.getViewId("md_btn_agreement"));
        setPasswdButton = (Button) findViewById(ResourceUtils.getViewId("md_btn_tips_set_passwd"));
        cancelTryplayView = (TextView) findViewById(ResourceUtils.getViewId("md_tv_cancel_tryplay"));
        confirmTryplayView = (TextView) findViewById(ResourceUtils.getViewId("md_tv_confirm_tryplay"));
        cancelTryplayBindView = (TextView) findViewById(ResourceUtils.getViewId("md_tv_cancel_tryplay_bind"));
        confirmTryplayBindView = (TextView) findViewById(ResourceUtils.getViewId("md_tv_confirm_tryplay_bind"));
        cancelRealinfoView = (TextView) findViewById(ResourceUtils.getViewId("md_tv_cancel_realinfo"));
        confirmRealinfoView = (TextView) findViewById(ResourceUtils.getViewId("md_tv_confirm_realinfo"));
        oneKeyRegisterTipView = (TextView) findViewById(ResourceUtils.getViewId("md_tv_one_key_register_tip"));
        oneKeyRegisterTipButton = (Button) findViewById(ResourceUtils.getViewId("md_btn_one_key_register_tip"));
    }

    /**
     * Reads the action extra with a default of 0 and makes only the matching panel visible. The
     * other panels keep the visibility their layout declares, and a value that matches no case
     * leaves the screen as the layout declares.
     */
    private void applyAction() {
        switch (this.getIntent().getIntExtra("action", 0)) {
            case LeduConstants.ACTION_PAY:
                // The payment tip depends on login state: a logged-in user gets the bind panel and
                // bindMode, anyone else gets the need-login panel. Both branches set the tips
                // title and hide the back button.
                if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isLogin()) {
                    this.bindMode = true;
                    this.bindLayout.setVisibility(View.VISIBLE);
                    this.titleView.setText(ResourceUtils.getStringId("tips"));
                    this.backButton.setVisibility(View.INVISIBLE);
                    break;
                } else {
                    this.needLoginLayout.setVisibility(View.VISIBLE);
                    this.titleView.setText(ResourceUtils.getStringId("tips"));
                    this.backButton.setVisibility(View.INVISIBLE);
                    break;
                }
            case LeduConstants.ACTION_LOGIN_FAILED:
                this.loginLayout.setVisibility(View.VISIBLE);
                this.titleView.setText(ResourceUtils.getStringId("tips"));
                this.backButton.setVisibility(View.INVISIBLE);
                break;
            case LeduConstants.ACTION_AGREEMENT:
                this.agreementLayout.setVisibility(View.VISIBLE);
                this.titleView.setText(ResourceUtils.getStringId("agreement3"));
                // The agreement content is a string resource, rendered as HTML through
                // Html.fromHtml.
                final String agreement = getString(ResourceUtils.getStringId("agreement_content"));
                this.backButton.setVisibility(View.INVISIBLE);
                this.agreementText.setText(Html.fromHtml(agreement));
                break;
            case LeduConstants.ACTION_AIYOU_TIPS:
                // Reuses the agreement panel, but with the coin tips title and plain text instead
                // of HTML.
                this.agreementLayout.setVisibility(View.VISIBLE);
                this.titleView.setText(ResourceUtils.getStringId("ledu_coin_tips_title"));
                this.agreementText.setText(ResourceUtils.getStringId("ledu_coin_tips"));
                this.backButton.setVisibility(View.INVISIBLE);
                break;
            // The literal 1 shows the update panel and leaves the title and the back and close
            // buttons as the layout has them.
            case 1:
                this.updateLayout.setVisibility(View.VISIBLE);
                break;
            case LeduConstants.ACTION_TRYPLAY:
                tryplayTipLayout.setVisibility(View.VISIBLE);
                titleView.setText(ResourceUtils.getStringId("tips"));
                backButton.setVisibility(View.INVISIBLE);
                // INVISIBLE keeps the hidden buttons' space in the title bar, so the title stays
                // in the same place as in the other tips.
                closeButton.setVisibility(View.INVISIBLE);
                break;
            case LeduConstants.ACTION_TRYPLAY_BIND:
                tryplayBindTipLayout.setVisibility(View.VISIBLE);
                titleView.setText(ResourceUtils.getStringId("tips"));
                backButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                break;
            case LeduConstants.ACTION_REALINFO:
                realinfoTipLayout.setVisibility(View.VISIBLE);
                titleView.setText(ResourceUtils.getStringId("tips"));
                backButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                break;
            case LeduConstants.ACTION_BINDPHONE:
                setPasswdLayout.setVisibility(View.VISIBLE);
                titleView.setText(ResourceUtils.getStringId("tips"));
                backButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                break;
            case LeduConstants.ACTION_ONE_KEY_REGISTER:
                oneKeyRegisterLayout.setVisibility(View.VISIBLE);
                titleView.setText(ResourceUtils.getStringId("tips"));
                // Builds the tip text from the platform user name and the password held on the
                // shared user. A one-key registration reply sets that password, and
                // LeduSwitchAccountActivity.onCreate blanks it.
                String tip = "用户名密码建议截图妥善保存，为保障账号安全建议及时绑定手机。";
                tip += "\n用户名：" + LeduCommplatform.getInstance(LeduTipsDialog.this).getUserInfo().getPlatformUserName()
                + "\n密码：" + LeduCommplatform.getInstance(LeduTipsDialog.this).getUserInfo().getPassword();
                oneKeyRegisterTipView.setText(tip);
                // GONE, unlike INVISIBLE in the other cases, removes both buttons from the title
                // bar layout.
                backButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Closes the tips dialog; every button of the dialog ends with it.
     */
    void dismiss() {
        closeActivity();
    }

    /**
     * Runs after applyAction and attaches listeners to views in every panel, including hidden
     * ones, so initViews must have found them all.
     */
    private void bindListeners() {
        this.closeButton.setOnClickListener(new TipsDialogCallbackClickListener(this));
        this.bindButton.setOnClickListener(new TipsDialogPhoneBindClickListener(this));
        this.loginButton.setOnClickListener(new TipsDialogGoLoginClickListener(this));
        this.needLoginButton.setOnClickListener(new TipsDialogNeedLoginClickListener(this));
        this.agreementButton.setOnClickListener(new TipsDialogAgreementClickListener(this));
        cancelTryplayView.setOnClickListener(new TipsDialogCancelTryPlayClickListener(this));
        confirmTryplayView.setOnClickListener(new TipsTryPlayListener(this));
        cancelTryplayBindView.setOnClickListener(new TipsCloseListener(this));
        confirmTryplayBindView.setOnClickListener(new TipsBindListener(this));
        cancelRealinfoView.setOnClickListener(new TipsDialogDismissClickListener(this));
        confirmRealinfoView.setOnClickListener(new TipsDialogChangeRealInfoClickListener(this));
        setPasswdButton.setOnClickListener(new TipsDialogBindPhoneClickListener(this));
        oneKeyRegisterTipButton.setOnClickListener(new TipsDialogCloseClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceUtils.getLayoutId(this, "md_tips_dialog"));
        this.initViews();
        this.applyAction();
        this.bindListeners();
    }

    @Override
    protected void onResume() {
        // Orientation is reapplied from the SDK settings on every resume, before super.onResume:
        // SCREEN_PORTRAIT gives portrait and any other value gives landscape.
        if (LeduCommplatform.getInstance(this).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }
}
