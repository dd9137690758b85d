/*
 * Toggles whether the new-password field shows its text, flipping the activity's passwordVisible
 * flag and swapping both the field's transformation and the toggle button's icon to match.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangePasswdVisibilityListener implements View.OnClickListener {
	final LeduChangePasswdActivity activity;
	
	ChangePasswdVisibilityListener(LeduChangePasswdActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(View view) {
		activity.passwordVisible = !activity.passwordVisible;
		// After the flip, false masks the text and true shows it plain.
		if (!activity.passwordVisible) {
			activity.hidePasswordButton.setBackgroundResource(ResourceUtils.getDrawableId(
					"md_input_hide"));
			activity.newPasswordEditText.setTransformationMethod(
					PasswordTransformationMethod.getInstance());
		} else {
			activity.hidePasswordButton.setBackgroundResource(ResourceUtils.getDrawableId(
					"md_input_show"));
			activity.newPasswordEditText.setTransformationMethod(
					HideReturnsTransformationMethod.getInstance());
		}
		activity.newPasswordEditText.postInvalidate();
		// Puts the cursor at the end of the text after the transformation change; the cast is
		// guarded because only Spannable text can take a selection.
		CharSequence text = activity.newPasswordEditText.getText();
		if (text instanceof Spannable) {
			Selection.setSelection((Spannable) text, text.length());
		}
	}
}
