package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the phone field of the register screen:
 * its clear button is shown only while the field holds text.
 */
class PhoneTextWatcher implements TextWatcher {
	final LeduRegisterActivity activity;

	PhoneTextWatcher(LeduRegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only afterTextChanged does any work; the other two callbacks stay empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's space, so the row does not shift as text
		// appears or is cleared.
		activity.clearPhoneButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
