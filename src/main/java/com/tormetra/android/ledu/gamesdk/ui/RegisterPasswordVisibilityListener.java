/*
 * Toggles whether the password field on the register screen shows its text. Each click flips the
 * shared passwordHidden flag, then sets the toggle button's drawable and the field's
 * transformation to match. Finally it puts the cursor back at the end of the text.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class RegisterPasswordVisibilityListener implements View.OnClickListener {
	final LeduRegisterActivity registerActivity;
	
	RegisterPasswordVisibilityListener(LeduRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The flag is flipped first, so the branch below describes the new state: true hides the
		// text and false shows it.
		registerActivity.passwordHidden = !registerActivity.passwordHidden;
		if (registerActivity.passwordHidden) {
			registerActivity.togglePasswordButton
					.setBackgroundResource(ResourceUtils
							.getDrawableId("md_input_hide"));
			
			registerActivity.passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());// 隐藏密码
		} else {
			registerActivity.togglePasswordButton
					.setBackgroundResource(ResourceUtils
							.getDrawableId("md_input_show"));
			
			registerActivity.passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());// 显示密码
		}
		// postInvalidate asks for a redraw, so the new transformation is drawn.
		registerActivity.passwordEdit.postInvalidate();
		// Setting the selection to the text length keeps the cursor after the last character after
		// the switch; with 8 characters it lands at index 8.
		CharSequence text = registerActivity.passwordEdit.getText();
		// Only Spannable text can carry a selection, so any other text type is left untouched.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
}
