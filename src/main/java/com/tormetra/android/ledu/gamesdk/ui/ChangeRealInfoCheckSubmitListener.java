/*
 * Checks the typed current password with the server on the change-real-info check screen. A click
 * is dropped when MetaUtils reports a repeated call, and a blank entry only raises a toast.
 * Otherwise a CheckPasswordRequest is posted carrying the password and the current user's uuid and
 * ssid, and ChangeRealInfoCheckPasswdSubmitCallback handles the reply.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.CheckPasswordRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangeRealInfoCheckSubmitListener implements View.OnClickListener {
    final LeduChangeRealInfoCheckActivity outer;

    ChangeRealInfoCheckSubmitListener(final LeduChangeRealInfoCheckActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        if(!MetaUtils.isRepeatedCall()) {
            // Trimmed, so an entry of only spaces counts as empty and gets the tip instead of a
            // request.
            String password = this.outer.currentPasswdEdit.getText().toString().trim();
            if(TextUtils.isEmpty(password)) {
                Toast.makeText(this.outer.context, this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "password_cantempty_tips")), Toast.LENGTH_SHORT).show();
            }
            else {
                CheckPasswordRequest request = new CheckPasswordRequest();
                request.password = password;
                // uuid and ssid are read from the platform instance's user info at click time; the
                // chained calls need getUserInfo() to return a user.
                request.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
                request.ssid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getSsid();
                request.post(new ChangeRealInfoCheckPasswdSubmitCallback(this, this.outer));
            }
        }
    }
}
