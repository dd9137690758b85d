/*
 * Presents a bottom sheet that shares content, described by intent extras, to QQ, Qzone, a WeChat
 * chat or the WeChat timeline. onCreate runs initShareSdk first: it sets up the Tencent and WeChat
 * API objects, reads the extras and starts loading any image. initViews then hides the rows that
 * do not suit the content type. onClick records the platform name, channel code and type code for
 * the chosen row and calls the matching share method. reportShare sends those three values in a
 * ShareLogRequest, together with the user's uuid and ssid and the shared content.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.ShareLogRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

public class LeduShareActivity extends LeduBaseActivity implements View.OnClickListener {
	/**
	 * Tencent QQ client. Its share results reach tencentListener, including those that arrive
	 * through onActivityResult.
	 */
	private Tencent tencent;
	private ShareUiListener tencentListener;
	private IWXAPI wxApi;

	private Button cancelButton;
	private LinearLayout qqLayout;
	private LinearLayout qzoneLayout;
	private LinearLayout wxSessionLayout;
	private LinearLayout wxTimelineLayout;
	/**
	 * Filled from the intent extra of the same name in initShareSdk. Each field may be null if the
	 * extra was not passed.
	 */
	private String shareContent;
	private String shareTitle;
	private String shareContentType;
	private String shareTargetUrl;
	private String shareImg;
	private String shareMusicUrl;
	private String shareAppName;

	/**
	 * Set by onClick for the chosen row and read by reportShare.
	 */
	private String platformName;
	private String channelCode;
	private String shareTypeCode;
	private String weixinAppId;

	/**
	 * Content type codes compared with the shareContentType extra. There is no code 5. With an
	 * unmatched code, the QQ and WeChat rows make no send call, while the Qzone row still calls
	 * shareToQzone.
	 */
	private static String TYPE_TEXT = "1";
	private static String TYPE_IMAGE = "2";
	private static String TYPE_MUSIC = "3";
	private static String TYPE_VIDEO = "4";
	private static String TYPE_WEBPAGE = "6";

	/**
	 * Holds the image decoded from a local shareImg path. It stays null if shareImg is absent or
	 * the file does not exist, and the WeChat builders then skip the thumbnail.
	 */
	Bitmap thumbBitmap = null;



	/**
	 * A text share carries the content twice: once as the text object and once as the message
	 * description.
	 */
	private void shareTextToWeixin(int flag) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = this.shareContent;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = this.shareContent;

		SendMessageToWX.Req request = new SendMessageToWX.Req();
		request.transaction = buildTransaction("text");
		request.message = msg;
		// flag 1 sends to a chat and any other flag to the timeline. onClick passes 1 for the chat
		// button and 2 for the timeline button.
		request.scene = (flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
		this.wxApi.sendReq(request);
	}

	private void shareImageToWeixin(int flag) {
		// The full bitmap becomes the image object, and a scaled copy becomes the thumbnail.
		WXImageObject imgObj = new WXImageObject(thumbBitmap);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		msg.description = this.shareContent;
		if(thumbBitmap != null) {
			Bitmap bmp = thumbBitmap;
			// createScaledBitmap with filtering makes a 40 by 40 thumbnail. thumbBitmap itself is
			// recycled right after, so its pixels are no longer usable once this block has run.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 40, 40, true);
			msg.setThumbImage(thumbBmp);
			bmp.recycle();
		}

		SendMessageToWX.Req request = new SendMessageToWX.Req();
		request.transaction = buildTransaction("img");
		request.message = msg;
		request.scene = (flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
		this.wxApi.sendReq(request);
	}

	/**
	 * Paths beginning with "http" (which includes "https") are fetched on a separate thread by
	 * ShareImageLoader. Any other path is treated as a local file and decoded synchronously on the
	 * calling thread, and only if the file exists.
	 */
	private void loadShareImage(final String imgPath) {
		if(imgPath.startsWith("http")) {
			new Thread(new ShareImageLoader(LeduShareActivity.this, imgPath)).start();
		} else {
			File file = new File(imgPath);
			if(file.exists()) {
				thumbBitmap = BitmapFactory.decodeFile(imgPath);
			}
		}

	}

	/**
	 * Builds a WeChat transaction id by appending the current time in milliseconds to the type.
	 * For example, "img" at time 1000 gives "img1000". A null type yields only the digits.
	 */
	private String buildTransaction(String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type+System.currentTimeMillis();
	}

	private void shareMusicToWeixin(int flag) {
		WXMusicObject music = new WXMusicObject();
		// Music shares to WeChat use shareTargetUrl as the music URL. shareMusicUrl is sent only
		// by the QQ music share.
		music.musicUrl = this.shareTargetUrl;

		WXMediaMessage msg = new WXMediaMessage(music);
		msg.title = this.shareTitle;
		msg.description = this.shareContent;
		if(thumbBitmap != null) {
			Bitmap bmp = thumbBitmap;
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 40, 40, true);
			msg.setThumbImage(thumbBmp);
			bmp.recycle();
		}

		SendMessageToWX.Req request = new SendMessageToWX.Req();
		request.transaction = buildTransaction("music");
		request.message = msg;
		request.scene = (flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
		this.wxApi.sendReq(request);
	}

	/**
	 * Must run before initViews, because the visibility rules there read shareContentType, which
	 * is filled here from the intent.
	 */
	private void initShareSdk() {
		Log.d("SDKshare", "===========++++++++++++"+LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getQQAppId());
		this.tencent = Tencent.createInstance(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getQQAppId(), getApplicationContext());
		this.tencentListener = new ShareUiListener(LeduShareActivity.this);
		this.weixinAppId =  LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getWeixinAppId();
		this.wxApi = WXAPIFactory.createWXAPI(this, this.weixinAppId, false);
		// Registers the app id with WeChat before any sendReq call is made.
		this.wxApi.registerApp(this.weixinAppId);

		Intent intent = getIntent();
		this.shareContentType = intent.getStringExtra("shareContentType");
		this.shareTitle = intent.getStringExtra("shareTitle");
		this.shareContent = intent.getStringExtra("shareContent");
		this.shareTargetUrl = intent.getStringExtra("shareTargetUrl");
		this.shareImg = intent.getStringExtra("shareImg");
		this.shareMusicUrl = intent.getStringExtra("shareMusicUrl");
		this.shareAppName = intent.getStringExtra("shareAppName");

		// Image loading starts only when a shareImg extra was passed.
		if(shareImg != null) {
			loadShareImage(shareImg);
		}

		// Hands LeduCommplatform a ShareStatesListener bound to this activity, as the receiver for
		// WeChat share states.
		LeduCommplatform.getInstance(this).setLeduWXShareStatesListener(new ShareStatesListener(LeduShareActivity.this));
	}

	private void shareVideoToWeixin(int flag) {
		WXVideoObject video = new WXVideoObject();
		// Video shares to WeChat use shareTargetUrl as the video URL.
		video.videoUrl = this.shareTargetUrl;

		WXMediaMessage msg = new WXMediaMessage(video);
		msg.title = this.shareTitle;
		msg.description = this.shareContent;
		if(thumbBitmap != null) {
			Bitmap bmp = thumbBitmap;
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 40, 40, true);
			msg.setThumbImage(thumbBmp);
			bmp.recycle();
		}

		SendMessageToWX.Req request = new SendMessageToWX.Req();
		request.transaction = buildTransaction("video");
		request.message = msg;
		request.scene = (flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
		this.wxApi.sendReq(request);
	}

	private void initViews() {
		qqLayout = ((LinearLayout)findViewById(ResourceUtils.getViewId(LeduShareActivity.this,"md_share_qq")));
		qzoneLayout = ((LinearLayout)findViewById(ResourceUtils.getViewId(LeduShareActivity.this,"md_share_qzone")));
		wxSessionLayout = ((LinearLayout)findViewById(ResourceUtils.getViewId(LeduShareActivity.this,"md_share_wxss")));
		wxTimelineLayout = ((LinearLayout)findViewById(ResourceUtils.getViewId(LeduShareActivity.this,"md_share_wxst")));
		cancelButton = ((Button)findViewById(ResourceUtils.getViewId(LeduShareActivity.this,"md_share_cancel")));

		// Image content hides Qzone. Text content hides both QQ and Qzone, leaving only the two
		// WeChat rows. Music, video, webpage and any other type show all four rows.
		if(TYPE_IMAGE.equals(shareContentType)){
			qzoneLayout.setVisibility(View.GONE);
		}
		if(TYPE_TEXT.equals(shareContentType)){
			qzoneLayout.setVisibility(View.GONE);
			qqLayout.setVisibility(View.GONE);
		}

		qqLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		wxSessionLayout.setOnClickListener(this);
		wxTimelineLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(LeduShareActivity.this);
	}

	private void shareWebpageToWeixin(int flag) {
		WXWebpageObject web = new WXWebpageObject();
		// The webpage object points at shareTargetUrl, and the title and description come from the
		// extras.
		web.webpageUrl = this.shareTargetUrl;

		WXMediaMessage msg = new WXMediaMessage(web);

		msg.title = this.shareTitle;
		msg.description = this.shareContent;

		if(thumbBitmap != null) {
			Bitmap bmp = thumbBitmap;
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 40, 40, true);
			msg.setThumbImage(thumbBmp);
			bmp.recycle();
		}

		SendMessageToWX.Req request = new SendMessageToWX.Req();
		request.transaction = buildTransaction("webpage");
		request.message = msg;
		request.scene = (flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);

		this.wxApi.sendReq(request);

	}

	private void shareToQzone() {
		Bundle params = new Bundle();
		// req_type 1 with an imageUrl list is the Qzone image-and-text share. The list holds only
		// shareImg, which may be null.
		params.putInt("req_type", 1);
		params.putString("title", this.shareTitle);
		params.putString("summary", this.shareContent);
		params.putString("targetUrl", this.shareTargetUrl);
		ArrayList<String> imageUrls = new ArrayList<>();
		imageUrls.add(this.shareImg);
		params.putStringArrayList("imageUrl", imageUrls);
		this.tencent.shareToQzone(LeduShareActivity.this, params, this.tencentListener);
	}

	private void shareMusicToQQ() {
		Bundle params = new Bundle();
		// req_type 2 is the QQ audio share, with shareMusicUrl as the audio link.
		params.putInt("req_type", 2);
		params.putString("title", this.shareTitle);
		params.putString("summary", this.shareContent);
		params.putString("targetUrl", this.shareTargetUrl);
		params.putString("imageUrl", this.shareImg);
		params.putString("audio_url", this.shareMusicUrl);
		this.tencent.shareToQQ(LeduShareActivity.this, params, this.tencentListener);
	}

	private void shareAppToQQ() {
		Bundle params = new Bundle();
		// req_type 5 is the QQ image-only share, so shareImg is passed as a local image path under
		// imageLocalUrl.
		params.putInt("req_type", 5);
		params.putString("targetUrl", this.shareTargetUrl);
		params.putString("imageLocalUrl", this.shareImg);
		params.putString("appName", this.shareAppName);
		this.tencent.shareToQQ(LeduShareActivity.this, params, this.tencentListener);
	}

	private void shareWebpageToQQ() {
		Bundle params = new Bundle();
		// req_type 1 is the QQ link share. onClick uses it for both video and webpage content.
		params.putInt("req_type", 1);
		params.putString("title", this.shareTitle);
		params.putString("summary", this.shareContent);
		params.putString("targetUrl", this.shareTargetUrl);
		params.putString("imageUrl", this.shareImg);
		params.putString("appName", this.shareAppName);
		this.tencent.shareToQQ(LeduShareActivity.this, params, this.tencentListener);
	}


	/**
	 * Sends one share log with the status given by the caller. platformName, channelCode and
	 * shareTypeCode hold whatever the last onClick set, so they are null if no row has been tapped
	 * yet. Title, description, link and picture are filled only when the matching extra was
	 * present.
	 */
	public void reportShare(String status){

		String uuid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
		String ssid = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getSsid();

		ShareLogRequest shareLogRequest = new ShareLogRequest();
		shareLogRequest.uuid = uuid;
		shareLogRequest.ssid = ssid;
		shareLogRequest.status = status;
		shareLogRequest.app = platformName;
		shareLogRequest.position = channelCode;
		shareLogRequest.type = shareTypeCode;
		if(shareTitle != null) shareLogRequest.title = shareTitle;
		if(shareContent != null) shareLogRequest.description = shareContent;
		if(shareTargetUrl != null) shareLogRequest.link = shareTargetUrl;
		if(shareImg != null) shareLogRequest.picUrl = shareImg;

		shareLogRequest.post(new ShareCallback(this));

	}

	/**
	 * Forwards QQ and Qzone results to the Tencent SDK, which reports them through
	 * tencentListener.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Tencent.onActivityResultData(requestCode, resultCode, data, this.tencentListener);
	}

	public void onClick(View v) {
		int id = v.getId();
		// Channel codes are 1 for a WeChat chat, 2 for the WeChat timeline, 3 for QQ and 4 for
		// Qzone. Type codes repeat the content type constants.
		if(id == qqLayout.getId()) {
			this.platformName = "qq";
			this.channelCode = "3";
			if(TYPE_IMAGE.equals(shareContentType)) { //分享网络或本地图片到QQ
				this.shareTypeCode = "2";
				shareAppToQQ();
			} else if(TYPE_MUSIC.equals(shareContentType)) { //音频
				this.shareTypeCode = "3";
				shareMusicToQQ();
			} else if(TYPE_VIDEO.equals(shareContentType)) { //视频
				this.shareTypeCode = "4";
				shareWebpageToQQ();
			} else if(TYPE_WEBPAGE.equals(shareContentType)) { //网页
				this.shareTypeCode = "6";
				shareWebpageToQQ();
			}
		} else if(id == qzoneLayout.getId()) {
			// shareTypeCode is set here only for music, video and webpage. For any other type it
			// keeps its previous value, which stays null if no row was tapped before.
			if(TYPE_MUSIC.equals(shareContentType)) { //音频
				this.shareTypeCode = "3";
			} else if(TYPE_VIDEO.equals(shareContentType)) { //视频
				this.shareTypeCode = "4";
			} else if(TYPE_WEBPAGE.equals(shareContentType)) { //网页
				this.shareTypeCode = "6";
			}
			this.platformName = "qq";
			this.channelCode = "4";
			shareToQzone();
		} else if(id == wxSessionLayout.getId()) {
			this.platformName = "weixin";
			this.channelCode = "1";
			if(TYPE_TEXT.equals(shareContentType)) {
				this.shareTypeCode = "1";
				shareTextToWeixin(1);
			} else if(TYPE_IMAGE.equals(shareContentType)) {
				this.shareTypeCode = "2";
				shareImageToWeixin(1);
			} else if(TYPE_MUSIC.equals(shareContentType)) {
				this.shareTypeCode = "3";
				shareMusicToWeixin(1);
			} else if(TYPE_VIDEO.equals(shareContentType)) {
				this.shareTypeCode = "4";
				shareVideoToWeixin(1);
			} else if(TYPE_WEBPAGE.equals(shareContentType)) {
				this.shareTypeCode = "6";
				shareWebpageToWeixin(1);
			}

			// Both WeChat rows call closeActivity right after sending. The QQ and Qzone rows leave
			// the activity open, where onActivityResult receives the QQ result.
			closeActivity();
		} else if(id == wxTimelineLayout.getId()) {
			this.platformName = "weixin";
			this.channelCode = "2";
			if(TYPE_TEXT.equals(shareContentType)) {
				this.shareTypeCode = "1";
				shareTextToWeixin(2);
			} else if(TYPE_IMAGE.equals(shareContentType)) {
				this.shareTypeCode = "2";
				shareImageToWeixin(2);
			} else if(TYPE_MUSIC.equals(shareContentType)) {
				this.shareTypeCode = "3";
				shareMusicToWeixin(2);
			} else if(TYPE_VIDEO.equals(shareContentType)) {
				this.shareTypeCode = "4";
				shareVideoToWeixin(2);
			} else if(TYPE_WEBPAGE.equals(shareContentType)) {
				this.shareTypeCode = "6";
				shareWebpageToWeixin(2);
			}
			closeActivity();
		} else if(id == cancelButton.getId()){
			// Cancel finishes the activity without sending or reporting anything.
			finish();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initShareSdk and initViews, because initViews looks up the rows
		// in it.
		this.setContentView(ResourceUtils.getLayoutId(LeduShareActivity.this, "md_share_activity"));
		// With BOTTOM gravity, this makes a full-width sheet at the bottom of the screen.
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.getWindow().setGravity(Gravity.BOTTOM);

		initShareSdk();
		initViews();
	}
	@Override
	public void onResume() {
		// Same rule as the other SDK screens: SCREEN_PORTRAIT gives portrait and any other value
		// gives landscape. It is applied before super.onResume().
		if (LeduCommplatform.getInstance(this).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
}
