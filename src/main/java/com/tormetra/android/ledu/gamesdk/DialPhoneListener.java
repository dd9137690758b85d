/*
 * Dialog button handler that opens the system dialer with the stored number when the positive
 * button is pressed; the user still has to place the call.
 */
package com.tormetra.android.ledu.gamesdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {
    private final String phoneNumber;
    private final Context context;
    final LeduCommplatform platform;

    DialPhoneListener(LeduCommplatform platform, String phone, Context context) {
        this.platform = platform;
        this.phoneNumber = phone;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
          // Other buttons do nothing.
          case DialogInterface.BUTTON_POSITIVE:
            // The tel: URI is built by plain concatenation, e.g. 12345 becomes tel:12345;
            // ACTION_DIAL needs no call permission.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phoneNumber));
            this.context.startActivity(intent);
        }
    }
}
