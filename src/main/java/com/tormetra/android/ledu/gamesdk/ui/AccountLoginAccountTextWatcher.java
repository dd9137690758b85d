package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the account field of the account-login screen:
 * its clear button is shown only while the field holds text.
 */
class AccountLoginAccountTextWatcher implements TextWatcher {
    final LeduAccountLoginActivity activity;

    AccountLoginAccountTextWatcher(LeduAccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so clearing the field in any way hides the button again;
        // INVISIBLE keeps its layout space.
        activity.deleteAccountButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
