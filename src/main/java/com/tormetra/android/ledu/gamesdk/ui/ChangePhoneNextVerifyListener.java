/*
 * Click handler for the verify step of changing phone. It stores the trimmed code on the activity,
 * then either shows a long change_phone_code toast when the code is empty or calls
 * submitChangePhone.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePhoneNextVerifyListener implements View.OnClickListener {
    final LeduChangePhoneNextActivity outer;

    ChangePhoneNextVerifyListener(final LeduChangePhoneNextActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        // Clicks that MetaUtils.isRepeatedCall reports as repeats are ignored entirely, so nothing
        // is read, shown or sent for them.
        if(!MetaUtils.isRepeatedCall()) {
            this.outer.newVerifyCode = this.outer.codeEditText.getText().toString().trim();
            // TextUtils.isEmpty treats null and the empty string alike; because the text was
            // trimmed, input of only spaces also counts as empty and gets the toast.
            if(TextUtils.isEmpty(this.outer.newVerifyCode)) {
                Toast.makeText(this.outer.context, this.outer.context.getResources().getString(ResourceUtils.getStringId(this.outer.context, "change_phone_code")), Toast.LENGTH_LONG).show();
            }
            else {
                this.outer.submitChangePhone();
            }
        }
    }
}
