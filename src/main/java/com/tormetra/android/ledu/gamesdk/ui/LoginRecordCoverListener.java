/*
 * Resumes the password login when the record-cover callback fires, calling
 * submitPasswordLogin(false) whatever value needRecord carries.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.api.OnRecordCoverListener;

class LoginRecordCoverListener implements OnRecordCoverListener {
    
    final LeduLoginActivity activity;
    
    LoginRecordCoverListener(LeduLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recordCoverCallBack(boolean needRecord) {
        activity.submitPasswordLogin(false);
    }
}
