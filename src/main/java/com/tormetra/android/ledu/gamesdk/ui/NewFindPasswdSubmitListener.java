/*
 * Submits the code typed on the new find-password screen. After the repeated-click and blank-code
 * checks, it posts a NewFindPasswordRequest built from the trimmed code plus the ssid and uuid the
 * activity already holds. NewFindPasswdSubmitCallback handles the reply. Unlike
 * FindPasswdSubmitListener, it sends these session fields instead of a user name.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.request.NewFindPasswordRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class NewFindPasswdSubmitListener implements View.OnClickListener {

    final LeduNewFindPasswdActivity activity;

    NewFindPasswdSubmitListener(LeduNewFindPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if(!MetaUtils.isRepeatedCall()) {
            String code = activity.codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(activity.context, activity.getResources().getString(
                        ResourceUtils.getStringId(activity.context, "code_cantempty_tips")), Toast.LENGTH_SHORT)
                        .show();
            } else {
                NewFindPasswordRequest request = new NewFindPasswordRequest();
                // ssid and uuid are read from the activity at click time; this listener never
                // fills them.
                request.ssid = activity.ssid;
                request.code = code;
                request.uuid = activity.uuid;
                request.post(new NewFindPasswdSubmitCallback(this, activity));
            }
        }
    }

}
