/*
 * Click handler for the password visibility button on the reset-password screen. It flips the
 * activity's passwordHidden flag. It then sets togglePasswordButton's background and
 * passwordEdit's transformation method to match, masking the text when hidden and showing it
 * plainly otherwise.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ResetPasswdVisibilityToggleListener implements View.OnClickListener {
    final LeduResetPasswdActivity outer;

    ResetPasswdVisibilityToggleListener(final LeduResetPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        // The flag is flipped before branching, so the branch shows the state after the click; for
        // example, false becomes true and the text is masked.
        this.outer.passwordHidden = !this.outer.passwordHidden;
        if(this.outer.passwordHidden) {
            this.outer.togglePasswordButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_hide"));
            // PasswordTransformationMethod displays each character as a dot while the real text
            // stays in the field.
            this.outer.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        else {
            this.outer.togglePasswordButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_show"));
            // HideReturnsTransformationMethod shows the characters as typed and hides only
            // carriage returns.
            this.outer.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // postInvalidate requests a redraw, so the changed masking appears at once.
        this.outer.passwordEdit.postInvalidate();
        // Keep the cursor at the end of the text after switching the transformation
        CharSequence text = this.outer.passwordEdit.getText();
        // The cast happens only for Spannable text; any other text keeps its selection.
        if(text instanceof Spannable) {
            Selection.setSelection(((Spannable)text), text.length());
        }
    }
}
