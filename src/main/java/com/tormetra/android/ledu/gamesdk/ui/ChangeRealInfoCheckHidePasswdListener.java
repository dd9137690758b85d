/*
 * Toggles whether the current-password field on the password-check screen shows its characters.
 * The passwordHidden flag lives on the activity and is flipped before it is read, so each click
 * swaps the eye icon and the field's transformation method together, then puts the caret back at
 * the end.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class ChangeRealInfoCheckHidePasswdListener implements View.OnClickListener {
    final LeduChangeRealInfoCheckActivity outer;

    ChangeRealInfoCheckHidePasswdListener(final LeduChangeRealInfoCheckActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        // Flip first: if the text was shown, this click hides it and sets the md_input_hide icon.
        this.outer.passwordHidden = !this.outer.passwordHidden;
        if(this.outer.passwordHidden) {
            this.outer.hidePasswdButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_hide"));
            this.outer.currentPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        else {
            this.outer.hidePasswdButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_show"));
            // HideReturnsTransformationMethod shows the characters as typed instead of dots.
            this.outer.currentPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        this.outer.currentPasswdEdit.postInvalidate();
        // Keep the cursor at the end of the text after switching the transformation
        CharSequence text = this.outer.currentPasswdEdit.getText();
        if(text instanceof Spannable) {
            Selection.setSelection(((Spannable)text), text.length());
        }
    }
}
