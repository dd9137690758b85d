/*
 * Runs toolbar actions on the thread that created it, choosing the LeduToolbarService method by
 * message code; other codes are ignored.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.os.Handler;
import android.os.Message;

import com.tormetra.android.ledu.gamesdk.util.LeduConstants;

class ToolbarHandler extends Handler {
	
	final LeduToolbarService service;

	ToolbarHandler(LeduToolbarService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		
		case LeduConstants.OPEN_TOOLBAR:
			
			service.showPanel();
			break;

		case LeduConstants.CLOSE_TOOLBAR:
			
			// Ignores the message unless 10000 ms have passed since panelShownTime; e.g. panel
			// shown at 20 s, a message at 25 s is dropped.
			if (System.currentTimeMillis() - LeduToolbarService.panelShownTime >= 10000) {
				service.hidePanel();
			}           	
			
			break;
		
		case LeduConstants.HIDE_TOOLBAR:
			service.hideToolbar();
			break;
			
		case LeduConstants.SHOW_TOOLBAR:
			service.showToolbar();
			break;

		case LeduConstants.SHOW_WELCOME_TIPS:
			service.showWelcomeTips();
			break;

		case LeduConstants.SHORT_TOOLBAR:
            // SHORT measures from iconIdleStartTime and DIM below from iconHideStartTime, each
            // with the same 10000 ms rule.
            if (System.currentTimeMillis() - LeduToolbarService.iconIdleStartTime >= 10000) {
            	service.slideOutFloatIcon();
            }           
            break;


		case LeduConstants.DIM_TOOLBAR:
			
            if (System.currentTimeMillis() - LeduToolbarService.iconHideStartTime >= 10000) {
            	service.collapseFloatIcon();
            }           
            break;
		}
	}
}
