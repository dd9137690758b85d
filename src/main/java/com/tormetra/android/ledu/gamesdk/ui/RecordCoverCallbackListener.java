/*
 * Receives the record-cover callback and always resubmits the login with false, whatever value
 * recordCover holds.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.api.OnRecordCoverListener;

class RecordCoverCallbackListener implements OnRecordCoverListener {
    final LeduAccountLoginActivity loginActivity;

    RecordCoverCallbackListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void recordCoverCallBack(boolean recordCover) {
        this.loginActivity.submitLogin(false);
    }
}
