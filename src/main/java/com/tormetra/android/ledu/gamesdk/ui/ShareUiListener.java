/*
 * Adapts IUiListener share callbacks to the share listener registered with LeduCommplatform.
 * onComplete maps to shareSuccess, onCancel to shareCancel and onError to shareFail, and each call
 * is skipped when no listener is set. The response object and the UiError are not inspected. After
 * the listener call, every path reports the share with an empty string and closes
 * LeduShareActivity, as ShareStatesListener does.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListener implements IUiListener {
    final LeduShareActivity shareActivity;

    ShareUiListener(LeduShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onCancel() {
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                .getLeduShareStatesListener() != null) {
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                    .getLeduShareStatesListener().shareCancel();
        }
        // Reporting comes before closing, so reportShare runs while the activity is still open.
        shareActivity.reportShare("");
        shareActivity.closeActivity();
    }


    @Override
    public void onComplete(Object response) {
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                .getLeduShareStatesListener() != null) {
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                    .getLeduShareStatesListener().shareSuccess();
        }
        shareActivity.reportShare("");
        shareActivity.closeActivity();
    }

    @Override
    public void onError(UiError uiError) {
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                .getLeduShareStatesListener() != null) {
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                    .getLeduShareStatesListener().shareFail();
        }
        shareActivity.reportShare("");
        shareActivity.closeActivity();
    }
}
