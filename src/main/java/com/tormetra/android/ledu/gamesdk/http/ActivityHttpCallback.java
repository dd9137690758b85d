package com.tormetra.android.ledu.gamesdk.http;

import android.app.Activity;

import com.tormetra.android.ledu.gamesdk.ui.loading.LoadingDialog;

/**
 * A response handler bound to a screen: the loading dialog shows on that screen while the request
 * runs.
 */
public class ActivityHttpCallback extends HttpCallback {
    private final Activity activity;
    private LoadingDialog loadingDialog;

    public ActivityHttpCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog cannot attach to a finishing screen, so none is made then and loadingDialog
        // stays null, which onFinish checks for.
        if (!activity.isFinishing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    /**
     * Finish comes right after success or failure, before a screen that the handler finished is
     * destroyed.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
