/*
 * Click handler for the visibility button of the confirm-password field on the new-reset-password
 * screen. It flips the activity's passwordAgainHidden flag. It then matches the button background
 * and the field's transformation method to the new value, masking the text when hidden and showing
 * it plainly otherwise.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class NewResetPasswdConfirmToggleListener implements View.OnClickListener {
    final LeduNewResetPasswdActivity outer;

    NewResetPasswdConfirmToggleListener(final LeduNewResetPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        // The flag is flipped first, so the branch below reflects the state after the click; for
        // example, true becomes false and the text is shown.
        this.outer.passwordAgainHidden = !this.outer.passwordAgainHidden;
        if(this.outer.passwordAgainHidden) {
            this.outer.hidePasswdAgainButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_hide"));
            // PasswordTransformationMethod displays each character as a dot while keeping the real
            // text in the field.
            this.outer.passwdAgainEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        else {
            this.outer.hidePasswdAgainButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_show"));
            // HideReturnsTransformationMethod shows the characters as typed and hides only
            // carriage returns.
            this.outer.passwdAgainEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // postInvalidate requests a redraw, so the new masking and background show without waiting
        // for other changes.
        this.outer.passwdAgainEdit.postInvalidate();
        // Keep the cursor at the end of the text after switching the transformation
        CharSequence text = this.outer.passwdAgainEdit.getText();
        // The instanceof check guards the cast; text that is not Spannable is left with its
        // current selection.
        if(text instanceof Spannable) {
            Selection.setSelection(((Spannable)text), text.length());
        }
    }
}
