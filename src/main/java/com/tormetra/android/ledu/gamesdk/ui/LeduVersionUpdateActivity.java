/*
 * Version update screen that reads update info from the platform and, by its priority, shows a
 * retry, a forced-update or an optional-update prompt, or goes straight to login when no update is
 * needed. showDownloadingState switches to the progress layout, posts an ongoing notification and
 * queues the download with DownloadManager, and installApk opens the package installer. Back only
 * works when loadUpdateInfo has set canDismiss.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.UpdateInfo;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.tormetra.android.ledu.gamesdk.util.download.DownloadManager;

/**
 * 版本升级页面
 */
public class LeduVersionUpdateActivity extends LeduBaseActivity { 
	private LinearLayout titleBar;
	private Button sureButton;
	private Button cancelButton;
	private ImageView backImageView;
	private ImageView closeImageView;
	private TextView contentView;
	private boolean canDismiss;
	TextView titleView;
	private LinearLayout updateLayout;
	private LinearLayout downloadLayout;
	ProgressBar progressBar;
	Button backgroundButton;
	TextView progressText;
	UpdateInfo updateInfo;
	NotificationManager notificationManager;
	Notification notification;
	PendingIntent pendingIntent;
	RemoteViews remoteViews;

	/**
	 * Builds a view intent for an APK with the package-archive MIME type; FLAG_ACTIVITY_NEW_TASK
	 * is needed because installApk starts it from the application context rather than an activity.
	 */
	Intent createInstallIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		return intent;
	}

	/**
	 * 显示下载进度\n
	 * 初始化样式，已通知形式在任务栏中显示
	 */
	void showDownloadingState(Context context) {
		// Order matters: the notification and its fields are set up before the download task is
		// queued.
		updateLayout.setVisibility(View.GONE);
		downloadLayout.setVisibility(View.VISIBLE);
		sureButton.setText("\u540e\u53f0\u4e0b\u8f7d");
		showNotification(context);
		startBackgroundDownload(context);
	}

	void startBackgroundDownload(Context context) {
		DownloadManager.getInstance().setListener(new VersionDownloadListener(this, context));
		DownloadManager.getInstance().addTask(updateInfo.getUrl());
	}

	void installApk(Uri uri) {
		LeduGameSdkApplication.getApplication().startActivity(createInstallIntent(uri));
	}
	
	/**
	 * Requires updateInfo to be non-null, since the notification id is derived from its URL.
	 */
	private void showNotification(Context context){
		 notificationManager = (NotificationManager) LeduGameSdkApplication.getApplication()
		            .getSystemService(Context.NOTIFICATION_SERVICE);
		// The content intent reopens the class of the given context with SINGLE_TOP, so tapping
		// the notification returns to an existing top instance rather than stacking a new one.
		Intent intent = new Intent(
				context, context.getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Android 12 on refuses a PendingIntent that says neither mutable nor immutable
		pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		notification = new Notification(ResourceUtils.getDrawableId(context,
				"ic_launcher"), "正在更新", 0);
		remoteViews = new RemoteViews(LeduGameSdkApplication.getApplication()
				.getPackageName(), ResourceUtils.getLayoutId(context,
				"md_notification_version"));
		// FLAG_ONGOING_EVENT keeps the user from clearing the notification; its layout is the
		// custom RemoteViews, with the progress text set to zero.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.contentView = remoteViews;
		remoteViews.setTextViewText(ResourceUtils.getViewId(context,
				"n_text"), "当前进度：0% ");
		notification.contentIntent = pendingIntent;
		// The id is the hash of the download URL, so code that later updates or cancels this
		// notification must compute the same hash.
		notificationManager.notify(this.updateInfo.getUrl().hashCode(), notification);
	}

	private void initViews() {
		// These lookups use the ResourceUtils overloads without a context; the title, back and
		// close views are searched inside the title bar only.
		titleBar = (LinearLayout)findViewById(ResourceUtils.getViewId("md_titlebar"));
		titleView = (TextView) this.titleBar.findViewById(ResourceUtils.getViewId(
				"md_title"));
		sureButton = (Button) findViewById(ResourceUtils.getViewId(
				"md_btn_alertdialog_sure"));
		cancelButton = (Button) findViewById(ResourceUtils.getViewId(
				"md_btn_alertdialog_cancel"));
		backImageView = (ImageView) titleBar.findViewById(ResourceUtils.getViewId(
				"md_back_btn"));
		closeImageView = (ImageView) titleBar.findViewById(ResourceUtils.getViewId(
				"md_close_btn"));
		contentView = (TextView) findViewById(ResourceUtils.getViewId(
				"md_aliertdialog_content"));
		
		updateLayout = (LinearLayout)findViewById(ResourceUtils.getViewId("md_update_layout"));
		downloadLayout = (LinearLayout)findViewById(ResourceUtils.getViewId("md_download_layout"));
		progressBar = (ProgressBar)findViewById(ResourceUtils.getViewId("md_down_pb"));
		backgroundButton = (Button)findViewById(ResourceUtils.getViewId("md_btn_background"));
		progressText = (TextView)findViewById(ResourceUtils.getViewId("md_down_tv"));
	}
	
	/**
	 * 加载版本升级信息
	 */
	private void loadUpdateInfo(){
		updateInfo = LeduCommplatform.getInstance(this).getVersionInfo();
		// Each branch sets canDismiss, which onBackPressed checks; a priority other than 0, 1 or 2
		// matches none and leaves canDismiss at its default false, with the layout's own texts.
		if(updateInfo == null){//未获取到版本信息
			this.canDismiss = false;
			// setText here receives a string resource id, which TextView resolves to the text.
			titleView.setText(ResourceUtils.getStringId(
					"check_update_fail"));
			contentView.setText(ResourceUtils.getStringId(
					"check_update_fail"));
			sureButton.setText(ResourceUtils.getStringId(
					"retry"));
			backImageView.setVisibility(View.GONE);
			closeImageView.setVisibility(View.GONE);
			cancelButton.setText(ResourceUtils.getStringId("back"));
		}else if(updateInfo.getPriority() == 1){//强制升级
			// A forced update removes every way out: no cancel, back or close button, and the back
			// key is ignored.
			this.canDismiss = false;
			titleView.setText(ResourceUtils.getStringId(
					"important_update"));
			contentView.setText(ResourceUtils.getStringId(
					"force_update_tips"));
			sureButton.setText(ResourceUtils.getStringId(
					"update_now"));
			cancelButton.setVisibility(View.GONE);
			backImageView.setVisibility(View.GONE);
			closeImageView.setVisibility(View.GONE);
		}else if(updateInfo.getPriority() == 2){//可升级可忽略
			this.canDismiss = true;
			titleView.setText(ResourceUtils.getStringId(
					"found_new_version"));
			contentView.setText(ResourceUtils.getStringId(
					"found_new_version_tips"));
			sureButton.setText(ResourceUtils.getStringId(
					"now_update"));
			cancelButton.setText(ResourceUtils.getStringId(
					"update_later"));
			backImageView.setVisibility(View.GONE);
			closeImageView.setVisibility(View.GONE);
		}else if(updateInfo.getPriority() == 0){//当前已经为最新版本，不需要升级
			// There is nothing to install, so login starts and the activity finishes; onCreate
			// still goes on to setListeners afterwards.
			LeduCommplatform.getInstance( this ).goLogin( 
					LeduCommplatform.getInstance(this).getLoginLoadingDialogBackground() );
			this.finish();
		}
	}
	
	private void setListeners() {
		sureButton.setOnClickListener(new VersionUpdateConfirmClickListener(this));
		cancelButton.setOnClickListener(new VersionUpdateIgnoreClickListener(this));
	}
	
	/**
	 * super.onBackPressed is never called, so when canDismiss is false the back key does nothing.
	 */
	@Override
	public void onBackPressed() {
		if (this.canDismiss) {
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(View.inflate(this, ResourceUtils.getLayoutId(this, "md_versionupdate_activity"), null));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initViews();
		// loadUpdateInfo must follow initViews because it writes into the views found there.
		loadUpdateInfo();
		
		setListeners();
	}
	
	@Override public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Orientation is requested before super.onResume, as in the other screens.
		if (LeduCommplatform.getInstance(this).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}

}
