/*
 * Click handler for the find-password get-code button: unless MetaUtils.isRepeatedCall flags the
 * click as a repeat, it asks the activity to sendCode.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;

class FindPasswdGetCodeListener implements View.OnClickListener {
    final LeduFindPasswdActivity outer;

    FindPasswdGetCodeListener(final LeduFindPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        if(!MetaUtils.isRepeatedCall()) {
            this.outer.sendCode();
        }
    }
}
