/*
 * Click handler for the send-code button on the change-phone screen. It reads the typed phone
 * number into the activity and asks the activity to send a code, unless the click counts as a
 * repeat or the number fails checkPhoneNumber.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;

class ChangePhoneNextSendCodeListener implements View.OnClickListener {
    final LeduChangePhoneNextActivity outer;

    ChangePhoneNextSendCodeListener(final LeduChangePhoneNextActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View v) {
        if(!MetaUtils.isRepeatedCall()) {
            // The number is stored trimmed on the activity before the check runs, so it is updated
            // even when the check then rejects it.
            this.outer.phoneNumber = this.outer.phoneEditText.getText().toString().trim();
            if(this.outer.checkPhoneNumber()) {
                this.outer.requestSendCode();
            }
        }
    }
}
