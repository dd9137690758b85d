/*
 * Hosts the payment web page in a WebView and carries out Alipay and WeChat payments for it.
 * onCreate first registers the WeChat API with the platform's app id. It then builds the title
 * bar, the WebView with its three JavaScript interfaces and the close listener, and puts a WeChat
 * pay status listener on the platform, which onDestroy removes again. aliPay and weixinPay start
 * the two payment flows. The Back key is answered from the bridge's paydone flag: a finished
 * payment is checked or the screen closes, otherwise a confirm dialog appears.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.EnvUtils;
import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.api.OnWXPayStatusListener;
import com.tormetra.android.ledu.gamesdk.http.web.JsExtendBridge;
import com.tormetra.android.ledu.gamesdk.http.web.JsWebChromeClient;
import com.tormetra.android.ledu.gamesdk.http.web.MDJsWrapperApp;
import com.tormetra.android.ledu.gamesdk.http.web.MDJsWrapperUser;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduPayWeb extends LeduBaseActivity{

	private static final int PAY_REQUEST_CODE = 1;
	/**
	 * This is the key read from the JavaScript bridge's store; onBackPressed treats the value "1"
	 * as a finished payment.
	 */
	private static String payDoneKey = "paydone";
	static String PAY_STATUS_SUCCESS = "1";
	static String PAY_STATUS_FAILED = "2";
	
	WebView webView;
	/**
	 * Starts as an empty string rather than null, so checkOrder in onBackPressed gets "" until
	 * setOrderId is called.
	 */
	private String orderId = "";
	private String weixinAppId;
	private IWXAPI wxApi;
	private String failingUrl;
	private String url;
	
	private LinearLayout titleBar;
	private ImageView closeButton;
	private ImageView backButton;
	private TextView titleView;
	private Context context;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new PayWebHandler(this);
	
    /**
     * Every getData call reuses this one map. Each call overwrites the five keys and returns this
     * same instance, so a reference from an earlier call sees the later values.
     */
    public HashMap data = new HashMap();

	private JsExtendBridge jsBridge;

    private void initTitleBar() {
    	context = this;

    	// The ids are looked up through the title bar so they resolve inside it. This runs before
    	// initViews, which uses titleView and backButton.
    	titleBar = (LinearLayout)findViewById(ResourceUtils.getViewId("md_titlebar"));
    	closeButton = (ImageView) titleBar.findViewById(ResourceUtils.getViewId("md_close_btn"));
    	backButton = (ImageView) titleBar.findViewById(ResourceUtils.getViewId("md_back_btn"));
    	titleView = (TextView) titleBar.findViewById(ResourceUtils.getViewId("md_title"));
	}

    private void initListeners(){
    	// Only the close button is wired here; initViews hides backButton.
    	closeButton.setOnClickListener(new BackClickListener(this));
    }  
    
	@Override
	protected void closeActivity() {
		finish();
	}

	public void aliPay(String orderInfo){
		 // The Alipay task runs on a new background thread, so the call returns at once.
		 new Thread(new AlipayPayTask(this, orderInfo)).start();
	}
	
	protected String readPayState() {

		// Needs initWebView to have run, since jsBridge is created there. Returns whatever the
		// bridge holds under paydone.
		return jsBridge.get(payDoneKey);
	}
	
	/**
	 * The uuid and ssid are read from the platform's current user at call time.
	 */
	public HashMap getData(String status, String msg_title, String msg) {

		data.put("uuid", LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid());
		data.put("ssid", LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getSsid());
		data.put("status", status);
		data.put("msg", msg);
		data.put("msg_title", msg_title);
		
		return data;
	}

	public String getFailingUrl() {
		return failingUrl;
	}

	public String getOrderId() {
		return orderId;
	}
	public void initViews(){
		titleView.setText(ResourceUtils.getStringId("paycenter"));
		backButton.setVisibility(View.GONE);
		initWebView();
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface"})
	public void initWebView(){
		webView = ((WebView) findViewById(ResourceUtils.getViewId(this, "md_wv")));
        WebSettings websettings = this.webView.getSettings();
        websettings.setJavaScriptEnabled(true);
		websettings.setSupportZoom(false);
        jsBridge = new JsExtendBridge();
        // Three objects are exposed to page scripts: the bridge and the app wrapper under their
        // classes' jsClassName names, and the user wrapper under MDGameSdkUser.
        webView.addJavascriptInterface(jsBridge, JsExtendBridge.jsClassName);
        webView.addJavascriptInterface(new MDJsWrapperApp(this, webView), MDJsWrapperApp.jsClassName);
        webView.addJavascriptInterface(new MDJsWrapperUser(this, webView), "MDGameSdkUser");
        this.webView.setWebViewClient(new PayPageWebViewClient(this, this));
        this.webView.setWebChromeClient(new JsWebChromeClient(this));
        // A null or empty url extra leaves the WebView blank.
        url = this.getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url))
        	this.webView.loadUrl(url);
	}
	
	@Override  
	public void onBackPressed() {
		
		// When the flag is "1" the method returns at once. If the platform has a payDoneHandler,
		// the order is checked with checkOrder; otherwise the screen closes. Any other value, null
		// included, shows the exit confirmation dialog.
		boolean isPayDone = "1".equals(readPayState());
		
		if (isPayDone){
			if(LeduCommplatform.getInstance(getApplicationContext()).payDoneHandler != null){
				LeduCommplatform.getInstance(getApplicationContext()).checkOrder(orderId, this);
			} else {
				closeActivity();
			}
			return;
		}
		
		AlertDialog dialog = new AlertDialog.Builder(context).create();
	    dialog.setCanceledOnTouchOutside(false);
	    // The custom layout is set on the window after show(), because AlertDialog installs its
	    // own content when first shown. The dialog cannot be dismissed by touching outside it or
	    // by the Back key, only through its two buttons.
	    dialog.show();
		dialog.setCancelable(false);
	    Window window = dialog.getWindow();
	    window.setContentView(ResourceUtils.getLayoutId("md_dialog"));  
	    TextView messageView = (TextView) window.findViewById(ResourceUtils.getViewId("had_bind_tx"));
	    Button okButton = (Button) window.findViewById(ResourceUtils.getViewId("next_btn"));
	    Button cancelButton = (Button) window.findViewById(ResourceUtils.getViewId("cancel_btn"));
	    messageView.setText(context.getResources().getString(ResourceUtils.getStringId("paycenter_exit")));
		okButton.setText(context.getResources().getString(ResourceUtils.getStringId("paycenter_ok")));
		cancelButton.setText(context.getResources().getString(ResourceUtils.getStringId("paycenter_cancel")));

	    okButton.setOnClickListener(new PayResultConfirmListener(this, dialog));
	    cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weixinAppId = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinAppId();
		// The final false turns off signature checking. registerApp must run before sendReq in
		// weixinPay.
		wxApi = WXAPIFactory.createWXAPI(this, weixinAppId, false);
		wxApi.registerApp(weixinAppId);
		// only a debug (debuggable) build pays in Alipay's sandbox
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
			EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
		setContentView(ResourceUtils.getLayoutId(this, "md_payweb"));
		initTitleBar();
		// Order matters here. initViews needs the views found by initTitleBar and creates the
		// WebView and bridge, and initListeners needs closeButton.
		initViews();
		initListeners();
		LeduCommplatform.getInstance(this).setOnWXPayStatusListener(new WxPayStatusListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the platform outlives this screen: drop its WeChat pay listener if it is still this one's
		OnWXPayStatusListener listener = LeduCommplatform.getInstance(this).getOnWXPayStatusListener();
		// A later pay screen may have replaced the listener with its own, and that one is left in
		// place.
		if (listener instanceof WxPayStatusListener && ((WxPayStatusListener) listener).payWeb == this)
			LeduCommplatform.getInstance(this).setOnWXPayStatusListener(null);
	}

    public void setFailingUrl(String failingUrl) {
		this.failingUrl = failingUrl;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public void weixinPay(String json){
		// Unparseable JSON only prints a stack trace, and no request is sent. Missing fields go
		// into the PayReq as empty strings.
		JSONObject jo = null;
        try {
            jo = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        if (jo != null) {
        	PayReq req = new PayReq();
        	req.appId = jo.optString("appid");
        	req.partnerId = jo.optString("partnerid");
            req.prepayId = jo.optString("prepayid");
            req.nonceStr = jo.optString("noncestr");
            req.timeStamp = jo.optString("timestamp");
            req.packageValue = jo.optString("package");
            req.sign = jo.optString("sign");
            // extData is a fixed string and is not taken from the reply.
            req.extData = "app data";
            wxApi.sendReq(req);
        }
	}
}
