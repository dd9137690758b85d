/*
 * Submits the verification code typed on the find-password screen. Clicks that MetaUtils reports
 * as repeated are ignored, and a blank code after trimming only shows a tip. Otherwise a
 * FindPasswordRequest pairing the code with the activity's platformUserName is posted, and
 * FindPasswdVerifyCodeCallback handles the reply.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.request.FindPasswordRequest;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class FindPasswdSubmitListener implements View.OnClickListener {
    final LeduFindPasswdActivity outer;

    FindPasswdSubmitListener(final LeduFindPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        if(!MetaUtils.isRepeatedCall()) {
            String code = this.outer.codeEdit.getText().toString().trim();
            if(TextUtils.isEmpty(code)) {
                Toast.makeText(this.outer.context, this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "code_cantempty_tips")), Toast.LENGTH_SHORT).show();
            }
            else {
                FindPasswordRequest request = new FindPasswordRequest();
                // platformUserName is whatever the activity holds at click time; this listener
                // never sets it.
                request.platformUserName = this.outer.platformUserName;
                request.code = code;
                request.post(new FindPasswdVerifyCodeCallback(this, this.outer));
            }
        }
    }
}
