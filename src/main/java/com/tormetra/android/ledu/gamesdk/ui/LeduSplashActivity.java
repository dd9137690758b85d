/*
 * Shows the splash layout, loads the platform settings and fades the whole view in from 30 percent
 * to full opacity over two seconds. Whatever follows the fade is handled by
 * SplashAnimationListener. onResume applies the portrait or landscape setting.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

public class LeduSplashActivity extends LeduBaseActivity {

    private Context context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splashView = View.inflate(this, ResourceUtils.getLayoutId(this, "md_splash_activity"), null);
        setContentView(splashView);
        // Settings load here in onCreate, before onResume reads the screen orientation from them.
        LeduCommplatform.getInstance(this).initPlatfromSettings();
        context = LeduSplashActivity.this;
        // Keeps the soft keyboard hidden when this window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3F, 1.0F);
        alphaAnimation.setDuration(2000L);
        alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
        splashView.startAnimation(alphaAnimation);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        if (LeduCommplatform.getInstance(context).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

}
