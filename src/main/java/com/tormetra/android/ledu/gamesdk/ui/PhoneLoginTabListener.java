/*
 * Switches the login activity to the phone tab. It hides the account layout, shows the phone
 * layout, and makes the two tab buttons swap backgrounds and text colours so the phone tab looks
 * selected. UsernameLoginTabListener does the same with the roles reversed.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class PhoneLoginTabListener implements View.OnClickListener {
    final LeduAccountLoginActivity loginActivity;

    PhoneLoginTabListener(LeduAccountLoginActivity leduAccountLoginActivity) {
        this.loginActivity = leduAccountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.accountLayout.setVisibility(View.GONE);
        this.loginActivity.phoneLayout.setVisibility(View.VISIBLE);
        this.loginActivity.usernameLoginButton.setBackgroundResource(ResourceUtils.getDrawableId(this.loginActivity, "md_btn_tab_grey"));
        Resources res = this.loginActivity.getBaseContext().getResources();
        // The grey tab takes the md_get_code colour and the active tab takes md_green; each colour
        // is applied only if the lookup returns non-null.
        ColorStateList colors = res.getColorStateList(ResourceUtils.getColorId(this.loginActivity.context, "md_get_code"));
        if (colors != null) {
            this.loginActivity.usernameLoginButton.setTextColor(colors);
        }
        this.loginActivity.phoneLoginButton.setBackgroundResource(ResourceUtils.getDrawableId("md_btn_tab_on"));
        colors = res.getColorStateList(ResourceUtils.getColorId(this.loginActivity.context, "md_green"));
        if (colors != null) {
            this.loginActivity.phoneLoginButton.setTextColor(colors);
        }
    }
}
