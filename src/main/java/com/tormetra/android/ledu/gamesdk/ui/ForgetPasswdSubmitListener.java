/*
 * Starts the forgot-password flow from the typed username. Clicks that MetaUtils reports as
 * repeated are ignored. With a non-blank name, it posts a MobileCheckRequest for that platform
 * user name, and ForgetPasswdSubmitCallback acts on the reply.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.request.MobileCheckRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ForgetPasswdSubmitListener implements View.OnClickListener {

    final LeduForgetPasswdActivity activity;

    ForgetPasswdSubmitListener(LeduForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if(!MetaUtils.isRepeatedCall()) {
            // The trimmed name is stored on the activity, blank or not, so it stays there after
            // the click for the activity's other code to read.
            activity.username = activity.usernameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(activity.username)) {
                Toast.makeText(activity.context, activity.getResources().getString(
                        ResourceUtils.getStringId(activity.context, "username_cantempty_tips")), Toast.LENGTH_SHORT)
                        .show();
            } else {
                MobileCheckRequest request = new MobileCheckRequest();
                request.platformUserName = activity.username;
                request.post(new ForgetPasswdSubmitCallback(this, activity));
            }
        }
    }

}
