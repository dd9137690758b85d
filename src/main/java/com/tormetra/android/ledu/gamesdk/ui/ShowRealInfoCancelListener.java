package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

class ShowRealInfoCancelListener implements View.OnClickListener {
	
	final LeduShowRealInfoActivity showRealInfoActivity;

	ShowRealInfoCancelListener(LeduShowRealInfoActivity showRealInfoActivity) {
		this.showRealInfoActivity = showRealInfoActivity;
	}

	@Override
	public void onClick(View v) {
		showRealInfoActivity.closeActivity();
	}
}
