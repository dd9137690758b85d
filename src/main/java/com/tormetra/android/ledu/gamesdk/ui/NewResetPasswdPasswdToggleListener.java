/*
 * Click handler for the visibility button of the new-password field on the new-reset-password
 * screen. It flips the activity's passwordHidden flag. It then sets the button background and the
 * field's transformation method to match, masking the text when hidden and showing it plainly
 * otherwise.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class NewResetPasswdPasswdToggleListener implements View.OnClickListener {
    final LeduNewResetPasswdActivity outer;

    NewResetPasswdPasswdToggleListener(final LeduNewResetPasswdActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        // The flag is flipped before branching, so a field that was hidden (true) becomes shown
        // (false) on this click.
        this.outer.passwordHidden = !this.outer.passwordHidden;
        if(this.outer.passwordHidden) {
            this.outer.hidePasswdButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_hide"));
            // PasswordTransformationMethod displays each character as a dot while the real text
            // stays in the field.
            this.outer.passwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        else {
            this.outer.hidePasswdButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_show"));
            // HideReturnsTransformationMethod shows the characters as typed and hides only
            // carriage returns.
            this.outer.passwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // postInvalidate requests a redraw, so the changed masking shows right away.
        this.outer.passwdEdit.postInvalidate();
        // Keep the cursor at the end of the text after switching the transformation
        CharSequence text = this.outer.passwdEdit.getText();
        // The cast is done only when the text is Spannable; otherwise the selection is left
        // unchanged.
        if(text instanceof Spannable) {
            Selection.setSelection(((Spannable)text), text.length());
        }
    }
}
