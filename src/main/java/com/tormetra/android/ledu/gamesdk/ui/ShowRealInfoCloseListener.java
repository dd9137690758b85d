/*
 * Clicking the close view calls closeActivity on LeduShowRealInfoActivity, exactly as the back and
 * confirm listeners do.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ShowRealInfoCloseListener implements View.OnClickListener {
	
	final LeduShowRealInfoActivity showRealInfoActivity;

	ShowRealInfoCloseListener(LeduShowRealInfoActivity showRealInfoActivity) {
		this.showRealInfoActivity = showRealInfoActivity;
	}

	@Override
	public void onClick(View v) {
		showRealInfoActivity.closeActivity();
	}
}
