/*
 * Closes LeduShowRealInfoActivity through closeActivity on click, and the close and confirm
 * listeners make the same single call.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ShowRealInfoBackListener implements View.OnClickListener {
	
	final LeduShowRealInfoActivity showRealInfoActivity;

	ShowRealInfoBackListener(LeduShowRealInfoActivity showRealInfoActivity) {
		this.showRealInfoActivity = showRealInfoActivity;
	}

	@Override
	public void onClick(View v) {
		showRealInfoActivity.closeActivity();
	}
}
