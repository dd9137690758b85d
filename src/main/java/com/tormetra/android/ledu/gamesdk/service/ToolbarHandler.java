package com.tormetra.android.ledu.gamesdk.service;

import android.os.Handler;
import android.os.Message;

class ToolbarHandler extends Handler {
	
	final LeduToolbarService service;

	ToolbarHandler(LeduToolbarService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		
		case 1:
			
			service.showPanel();
			break;

		case 2:
			
			if (System.currentTimeMillis() - LeduToolbarService.panelShownTime >= 10000) {
				service.hidePanel();
			}           	
			
			break;
		
		case 3:
			service.hideToolbar();
			break;
			
		case 4:
			service.showToolbar();
			break;

		case 5:
			service.showWelcomeTips();
			break;

		case 6:
            if (System.currentTimeMillis() - LeduToolbarService.iconIdleStartTime >= 10000) {
            	service.slideOutFloatIcon();
            }           
            break;


		case 8:
			
            if (System.currentTimeMillis() - LeduToolbarService.iconHideStartTime >= 10000) {
            	service.collapseFloatIcon();
            }           
            break;
		}
	}
}
