/*
 * Toggles the bind screen's password field between masked and plain text on each click. It flips
 * the shared passwordHidden flag, swaps the eye icon to match, redraws the field, and moves the
 * cursor back to the end of the text.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class AccountBindPasswordVisibilityListener implements View.OnClickListener {
    final LeduAccountBind accountBind;

    AccountBindPasswordVisibilityListener(LeduAccountBind leduAccountBind) {
        this.accountBind = leduAccountBind;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first so the branch below reads the new state: hidden shows the hide
        // icon and masks the text, otherwise the show icon and plain text appear.
        this.accountBind.passwordHidden = !this.accountBind.passwordHidden;
        Spannable etext;
        if (this.accountBind.passwordHidden) {
            this.accountBind.hidePasswordButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_hide"));
            this.accountBind.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            this.accountBind.hidePasswordButton.setBackgroundResource(ResourceUtils.getDrawableId("md_input_show"));
            this.accountBind.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // postInvalidate asks for a redraw so the new transformation is painted.
        this.accountBind.passwordEdit.postInvalidate();
        // Keep the cursor at the end of the text after switching the transformation
        CharSequence text = this.accountBind.passwordEdit.getText();
        if (text instanceof Spannable) {
            etext = (Spannable) text;
            Selection.setSelection(etext, text.length());
        }
    }
}
