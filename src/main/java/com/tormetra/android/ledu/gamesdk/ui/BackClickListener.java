/*
 * Click listener that routes a tap on the pay page's back control into LeduPayWeb.onBackPressed,
 * so the button and the system back key share one path.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final LeduPayWeb webActivity;
	
	BackClickListener(LeduPayWeb webActivity) {
		this.webActivity = webActivity;
	}
	
	@Override
	public void onClick(View v) {
		webActivity.onBackPressed();
	}
}
