/*
 * Save handler for the change-real-info screen. It reads the trimmed name and ID-card fields. If
 * both are filled, it builds a ChangeRealInfoRequest with the current user's uuid and ssid and the
 * activity's token, then posts it with a ChangeRealInfoSaveCallback. If either field is empty, it
 * shows a short empty_tips toast and sends no request.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.ChangeRealInfoRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangeRealInfoSaveListener implements View.OnClickListener {
    final LeduChangeRealInfoActivity outer;

    ChangeRealInfoSaveListener(final LeduChangeRealInfoActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        // A click flagged by MetaUtils.isRepeatedCall does nothing, so rapid taps do not post the
        // request twice.
        if(!MetaUtils.isRepeatedCall()) {
            String name = this.outer.realNameEditText.getText().toString().trim();
            String idCard = this.outer.idCardEditText.getText().toString().trim();
            // Both values must be non-empty after trimming; a single blank or all-space field is
            // enough to skip the request.
            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
                ChangeRealInfoRequest request = new ChangeRealInfoRequest();
                // The uuid and ssid are each read from the user info held by the LeduCommplatform
                // instance obtained with the SDK application.
                request.uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
                request.ssid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getSsid();
                request.name = name;
                request.idCard = idCard;
                // The token is read from the activity as it stands at the moment of the click.
                request.token = this.outer.token;
                // The callback receives this listener, which it uses to reach the activity, and
                // the activity itself for ActivityHttpCallback.
                request.post(new ChangeRealInfoSaveCallback(this, this.outer));
            }
            else {
                Toast.makeText(this.outer.context, this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "empty_tips")), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
