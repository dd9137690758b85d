/*
 * Turns each of the three WX share outcomes into the matching call on the share listener
 * registered with LeduCommplatform, and skips that call when no listener is registered. Every
 * outcome, cancel and failure included, then reports the share through reportShare with an empty
 * argument and closes LeduShareActivity, in that order.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.api.LeduWXShareStatesListener;

/**
 * 监听微信分享
 */
class ShareStatesListener implements LeduWXShareStatesListener {
    final LeduShareActivity shareActivity;

    ShareStatesListener(LeduShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void wxShareSuccess() {
        // The listener is fetched twice, and the null check guards only the call made right after
        // it.
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                .getLeduShareStatesListener() != null) {
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                    .getLeduShareStatesListener().shareSuccess();
        }
        // reportShare runs before closeActivity, so the report is issued while the activity is
        // still open.
        shareActivity.reportShare("");
        shareActivity.closeActivity();
    }

    @Override
    public void wxShareCancel() {
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                .getLeduShareStatesListener() != null) {
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                    .getLeduShareStatesListener().shareCancel();
        }
        shareActivity.reportShare("");
        shareActivity.closeActivity();
    }

    @Override
    public void wxShareFail() {
        if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                .getLeduShareStatesListener() != null) {
            LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                    .getLeduShareStatesListener().shareFail();
        }
        shareActivity.reportShare("");
        shareActivity.closeActivity();
    }
}
