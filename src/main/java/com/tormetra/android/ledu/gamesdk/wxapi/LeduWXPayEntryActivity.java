/*
 * Receives WeChat payment results. onCreate builds the API with the app id from LeduCommplatform
 * and passes it the launching intent; onResp then maps the error code to the pay-status listener
 * and closes the activity.
 */
package com.tormetra.android.ledu.gamesdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调类
 */
public class LeduWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI iwxapi; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses this activity as the context for LeduCommplatform, where the login activity uses
		// the application.
		iwxapi = WXAPIFactory.createWXAPI(this, LeduCommplatform.getInstance(this).getWeixinAppId());
	    iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Success, general failure and user cancel each notify the listener only if one is
		// registered. Any other code notifies no listener.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			if(LeduCommplatform.getInstance(this).getOnWXPayStatusListener()!=null){
				LeduCommplatform.getInstance(this).getOnWXPayStatusListener().onWXPaySuccess();
			}
		}else if(resp.errCode == BaseResp.ErrCode.ERR_COMM){
			if(LeduCommplatform.getInstance(this).getOnWXPayStatusListener()!=null){
				LeduCommplatform.getInstance(this).getOnWXPayStatusListener().onWXPayFail();
			}
		}else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
			if(LeduCommplatform.getInstance(this).getOnWXPayStatusListener()!=null){
				LeduCommplatform.getInstance(this).getOnWXPayStatusListener().onWXPayCancel();
			}
		}
		// The activity finishes for every response, whatever the code.
		finish();
		
	}

}
