/*
 * Confirming only closes LeduShowRealInfoActivity through closeActivity, and nothing is saved or
 * sent from this listener.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ShowRealInfoConfirmListener implements View.OnClickListener {
	
	final LeduShowRealInfoActivity showRealInfoActivity;

	ShowRealInfoConfirmListener(LeduShowRealInfoActivity showRealInfoActivity) {
		this.showRealInfoActivity = showRealInfoActivity;
	}

	@Override
	public void onClick(View v) {
		showRealInfoActivity.closeActivity();
	}
}
