/*
 * Shows the recovery screen for accounts with no bound phone. Taps on its phone-number view go to
 * a listener object that is given this activity. isPackageInstalled is package-visible and reports
 * whether a package is present on the device. onResume applies the SDK orientation setting before
 * calling super.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

public class LeduForgetPasswdNoBindPhoneActivity extends LeduBaseActivity {
	private TextView titleView;
	private ImageView backButton;
	private ImageView closeButton;

	TextView phoneNumView;

	private Context context;

	/**
	 * Returns true when PackageManager knows the package. NameNotFoundException is caught, its
	 * stack trace printed, and false is returned. Flags 0 ask for no extra package details.
	 */
	final boolean isPackageInstalled(String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
			packageInfo = null;
		}
		return packageInfo != null;
	}

	private void initViews() {
		// context is assigned only here, so onResume relies on onCreate having run initViews
		// first.
		context = this;

		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));

		titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "forget_passwd")));

		backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));

		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
		// With close hidden, back is the visible way off this screen.
		closeButton.setVisibility(View.GONE);

		phoneNumView = (TextView) findViewById(ResourceUtils.getViewId(context, "tv_phone_num"));
	}

	private void initListeners() {
		backButton.setOnClickListener(new ForgetPasswdNoBindPhoneBackListener(this));

		closeButton.setOnClickListener(new ForgetPasswdNoBindPhoneCloseListener(this));

		phoneNumView.setOnClickListener(new ForgetPasswdNoBindPhoneNumClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "md_forget_passwd_nobind_phone_activity"));

		initViews();
		initListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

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
}
