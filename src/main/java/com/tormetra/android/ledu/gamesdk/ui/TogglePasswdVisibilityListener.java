/*
 * Flips LeduSetPasswdActivity's passwordHidden flag on each click and makes the new-password field
 * and the toggle button follow it. Hidden uses the masking transformation with the md_input_hide
 * drawable, and shown uses HideReturnsTransformationMethod with md_input_show. The cursor is then
 * moved to the end of the text.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class TogglePasswdVisibilityListener implements View.OnClickListener {

	final LeduSetPasswdActivity setPasswdActivity;

	TogglePasswdVisibilityListener(LeduSetPasswdActivity setPasswdActivity) {
		this.setPasswdActivity = setPasswdActivity;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped first, so its new value picks the branch: starting from true, one
		// click shows the text.
		setPasswdActivity.passwordHidden = !setPasswdActivity.passwordHidden;
		if (setPasswdActivity.passwordHidden) {
			setPasswdActivity.togglePasswordButton
					.setBackgroundResource(ResourceUtils
							.getDrawableId("md_input_hide"));
			setPasswdActivity.newPasswordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		} else {
			setPasswdActivity.togglePasswordButton
					.setBackgroundResource(ResourceUtils
							.getDrawableId("md_input_show"));
			setPasswdActivity.newPasswordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		}
		// postInvalidate requests a redraw so the field appears with its new transformation.
		setPasswdActivity.newPasswordEdit.postInvalidate();

		// 切换后将EditText光标置于末尾
		CharSequence charSequence = setPasswdActivity.newPasswordEdit.getText();
		if (charSequence instanceof Spannable) {
			Spannable spanText = (Spannable) charSequence;
			Selection.setSelection(spanText, charSequence.length());
		}
	}
}
