/*
 * Each click inverts passwordHidden on LeduSetPhonePasswdActivity and updates hidePasswdButton and
 * newPasswdEdit to match. True masks the field with PasswordTransformationMethod and shows
 * md_input_hide, and false reveals it with HideReturnsTransformationMethod and shows
 * md_input_show. Afterwards the cursor goes to the end of whatever text the field holds.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class TogglePhonePasswdVisibilityListener implements View.OnClickListener {

	final LeduSetPhonePasswdActivity setPhonePasswdActivity;

	TogglePhonePasswdVisibilityListener(
			LeduSetPhonePasswdActivity setPhonePasswdActivity) {
		this.setPhonePasswdActivity = setPhonePasswdActivity;
	}

	@Override
	public void onClick(View v) {
		// Because the flag is inverted before the test, a field that starts hidden with
		// passwordHidden true becomes visible on the first click.
		setPhonePasswdActivity.passwordHidden = !setPhonePasswdActivity.passwordHidden;
		if (setPhonePasswdActivity.passwordHidden) {
			setPhonePasswdActivity.hidePasswdButton
					.setBackgroundResource(ResourceUtils
							.getDrawableId("md_input_hide"));
			setPhonePasswdActivity.newPasswdEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		} else {
			setPhonePasswdActivity.hidePasswdButton
					.setBackgroundResource(ResourceUtils
							.getDrawableId("md_input_show"));
			setPhonePasswdActivity.newPasswdEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		}
		setPhonePasswdActivity.newPasswdEdit.postInvalidate();

		// 切换后将EditText光标置于末尾
		CharSequence charSequence = setPhonePasswdActivity.newPasswdEdit
				.getText();
		// The cast is guarded because only a Spannable can carry a selection; for the text "abcd"
		// the cursor lands at index 4.
		if (charSequence instanceof Spannable) {
			Spannable spanText = (Spannable) charSequence;
			Selection.setSelection(spanText, charSequence.length());
		}
	}
}
