/*
 * Flips the password field of LeduUserNameRegister between masked and plain text. The shared
 * passwordHidden flag is inverted first and then drives both the toggle icon and the
 * transformation method, so flag, icon and field stay in step.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class PasswordVisibilityClickListener implements View.OnClickListener {
  PasswordVisibilityClickListener(LeduUserNameRegister register) {
    this.register = register;
  }
  @Override
  public void onClick(View v) {
    register.passwordHidden = !register.passwordHidden;

    if (register.passwordHidden) {
      register.hidePasswordButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_hide"));
      register.passwordEditText.setTransformationMethod(PasswordTransformationMethod
              .getInstance());
    } else {
      register.hidePasswordButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_show"));
      register.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod
              .getInstance());
    }
    // Requests a redraw so the new masking shows at once.
    register.passwordEditText.postInvalidate();
    // Moves the cursor to the end, so with 8 characters typed it sits at index 8 and typing
    // continues after the existing text.
    CharSequence text = register.passwordEditText.getText();
    if (text instanceof Spannable) {
      Spannable spanText = (Spannable) text;
      Selection.setSelection(spanText, text.length());
    }
  }

  final LeduUserNameRegister register;
}
