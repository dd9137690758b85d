/*
 * Switches the login activity back to the username tab. It shows the account layout, hides the
 * phone layout, and gives the username button the md_green colour and md_btn_tab_on background.
 * The phone button gets the grey background and the md_get_code colour. PhoneLoginTabListener
 * reverses each of these changes.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class UsernameLoginTabListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    UsernameLoginTabListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.accountLayout.setVisibility(View.VISIBLE);
        this.loginActivity.phoneLayout.setVisibility(View.GONE);
        Resources res = this.loginActivity.getBaseContext().getResources();
        ColorStateList colors = res.getColorStateList(ResourceUtils.getColorId(this.loginActivity.context, "md_green"));
        // Colours are applied only when the lookup returns non-null, while backgrounds are always
        // set.
        if (colors != null) {
            this.loginActivity.usernameLoginButton.setTextColor(colors);
        }
        this.loginActivity.usernameLoginButton.setBackgroundResource(ResourceUtils.getDrawableId(this.loginActivity, "md_btn_tab_on"));
        this.loginActivity.phoneLoginButton.setBackgroundResource(ResourceUtils.getDrawableId(this.loginActivity, "md_btn_tab_grey"));
        colors = res.getColorStateList(ResourceUtils.getColorId(this.loginActivity.context, "md_get_code"));
        if (colors != null) {
            this.loginActivity.phoneLoginButton.setTextColor(colors);
        }
    }
}
