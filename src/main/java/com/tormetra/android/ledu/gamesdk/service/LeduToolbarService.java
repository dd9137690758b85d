/*
 * Runs a floating toolbar in an overlay window: a float icon that opens a panel of account
 * buttons, and that collapses and slides toward the edge after idle periods. A static state number
 * gates each step: startPanelTimer moves 1 to 2, startIconTimer 3 to 4, collapseFloatIcon 4 to 5
 * and startIconHideTimer 3 or 5 to 6. The static timer runs delayed tasks after 10000 ms, and the
 * ToolbarHandler published as handler acts on the views on the main thread; onCreate must run
 * before any timer start, since it creates the static timer.
 */
package com.tormetra.android.ledu.gamesdk.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.Logger;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import java.util.List;
import java.util.Timer;

public class LeduToolbarService extends Service {

	/**
	 * Set in onCreate, so it is null before the service starts; being built on the service's main
	 * thread, it handles messages sent from timer threads where views may be touched.
	 */
	public static Handler handler = null;
	//延时状态任务使用的计时器
	private static Timer timer = null;

	/**
	 * 工具栏状态值，由计时器和动画回调推进
	 */
	public static int state;

	WindowManager windowManager;
	LayoutParams layoutParams;

	private int screenWidth;
	private int screenHeight;

	private FrameLayout container;

	View toolbarView;
	View panelView;

	Button floatIcon;
	Button closeButton;

	private Button spareButton;
	private TextView userCenterButton, moreButton, feedbackButton;

	/**
	 * Touch positions in screen coordinates; updateToolbarPosition turns rawX/rawY minus the
	 * offsets into window coordinates.
	 */
	float touchOffsetX, touchOffsetY;
	float rawX, rawY;
	float downRawY, upRawY;
	float downRawX, upRawX;
	/**
	 * Start times that ToolbarHandler compares against to ignore delayed messages arriving within
	 * 10000 ms of the latest start.
	 */
	static long panelShownTime;
	static long iconHideStartTime;
	static long iconIdleStartTime;
	/**
	 * Separate from the static timer: repeats ToolbarVisibilityTask every 500 ms and is created
	 * only while it is null.
	 */
	private Timer eventTimer;

	Handler uiHandler = new Handler();

	boolean isLandscape = true;
	int[] location = new int[2];

	/**
	 * Only acts in state 1, so a second call cannot schedule a second panel task; needs the timer
	 * made in onCreate.
	 */
	static void startPanelTimer() {
		if (state == 1) {
			state = 2;
			panelShownTime = System.currentTimeMillis();
			timer.schedule(new ToolbarMessageTwoTask(), 10000);
		}
	}

	/**
	 * Both start times are reset together, so ToolbarHandler's DIM and SHORT checks measure from
	 * this moment.
	 */
	static void startIconTimer() {
		if (state == 3) {
			state = 4;
			iconHideStartTime = System.currentTimeMillis();
			iconIdleStartTime = System.currentTimeMillis();
			timer.schedule(new ToolbarMessageEightTask(), 10000);
		}
	}

	/**
	 * Accepts state 3 as well as 5, so the hide timer can also start without the collapse step.
	 */
	private static void startIconHideTimer() {
		if (state == 5 || state == 3) {
			state = 6;
			iconIdleStartTime = System.currentTimeMillis();
			timer.schedule(new ToolbarMessageSixTask(), 10000);
		}
	}

	/**
	 * The icon and close button get both touch and click listeners; the three panel buttons get
	 * click listeners only.
	 */
	private void bindListeners() {
		floatIcon.setOnTouchListener(new ToolbarTouchListener(LeduToolbarService.this));
		closeButton.setOnTouchListener(new ToolbarTouchListener(LeduToolbarService.this));

		floatIcon.setOnClickListener(new ToolbarShowPanelClickListener(LeduToolbarService.this));
		closeButton.setOnClickListener(new ToolbarHidePanelClickListener(LeduToolbarService.this));
		userCenterButton.setOnClickListener(new ToolbarUserCenterClickListener(LeduToolbarService.this));
		moreButton.setOnClickListener(new ToolbarNoOpClickListener(LeduToolbarService.this));
		feedbackButton.setOnClickListener(new ToolbarFeedbackClickListener(LeduToolbarService.this));
	}

	final void showWelcomeTips() {
		String userName = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getShowName();
		// Nothing is shown for a null or empty show name; otherwise the text is the welcome_dear
		// string, the name, then the welcome string.
		if (!TextUtils.isEmpty(userName)) {
			View toastRoot = LayoutInflater.from(getApplicationContext()).inflate(ResourceUtils.getLayoutId(LeduGameSdkApplication.getApplication(), "md_welcome_tips"), null);
			TextView tipsTv = toastRoot.findViewById(ResourceUtils.getViewId(LeduGameSdkApplication.getApplication(), "md_tips_tv"));
			tipsTv.setText(getString(ResourceUtils.getStringId(LeduGameSdkApplication.getApplication(), "welcome_dear")) + userName + getString(ResourceUtils.getStringId(LeduGameSdkApplication.getApplication(), "welcome")));
			Toast toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();
		}
	}

	final void updateToolbarPosition() {

		layoutParams.x = (int)(rawX - touchOffsetX);
		// The status bar height is taken off y; e.g. rawY 500, touchOffsetY 20 and a 60 px bar
		// give y = 500 - 20 - 60 = 420.
		layoutParams.y = (int)(rawY - touchOffsetY) - getStatusBarHeight();
		windowManager.updateViewLayout(toolbarView, layoutParams);

	}

	// 本应用进程不在前台或未找到时返回 true
	final boolean isAppInBackground() {
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		// Only the process named exactly like the package counts, so other processes of the app
		// are ignored.
		for (RunningAppProcessInfo info : appProcesses) {
			if (info.processName.equals(getPackageName())) {
				return info.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	protected void initViews() {
		toolbarView = LayoutInflater.from(getApplicationContext()).inflate(ResourceUtils.getLayoutId(LeduGameSdkApplication.getApplication(), "md_toolbar"), null);
		container = toolbarView.findViewById(ResourceUtils.getViewId(LeduGameSdkApplication.getApplication(), "md_toolbar_container"));
		panelView = toolbarView.findViewById(ResourceUtils.getViewId(LeduGameSdkApplication.getApplication(), "md_toolbar_panel"));
		floatIcon = toolbarView.findViewById(ResourceUtils.getViewId(LeduGameSdkApplication.getApplication(), "md_btn_floaticon"));
		closeButton = toolbarView.findViewById(ResourceUtils.getViewId(LeduGameSdkApplication.getApplication(), "md_btn_toolbar_close"));

		userCenterButton = toolbarView.findViewById(ResourceUtils.getViewId(LeduGameSdkApplication.getApplication(), "md_toolbar_btn1"));
		moreButton = toolbarView.findViewById(ResourceUtils.getViewId(LeduGameSdkApplication.getApplication(), "md_toolbar_btn2"));
		feedbackButton = toolbarView.findViewById(ResourceUtils.getViewId(LeduGameSdkApplication.getApplication(), "md_toolbar_btn3"));

		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = LeduGameSdkApplication.getWindowParams();
		// API 19 to 23 use TYPE_TOAST; older versions and API 24 to 25 fall to the else branch and
		// get TYPE_PHONE.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			layoutParams.type = LayoutParams.TYPE_TOAST;
		} else {
			// TYPE_PHONE is refused to apps from Android 8 on; the overlay type took its place there
			layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE;
		}
		// Not focusable, so key input keeps going to the game window beneath.
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.format = PixelFormat.RGBA_8888;
		windowManager.addView(toolbarView, layoutParams);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (LeduCommplatform.getInstance(getApplicationContext()).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_LANDSCAPE) {
			isLandscape = true;
		} else {
			isLandscape = false;
		}

	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate() {
		super.onCreate();
		state = 1;
		timer = new Timer();
		handler = new ToolbarHandler(LeduToolbarService.this);
		initViews();
		bindListeners();

		// 每 500ms 执行一次隐藏检查
		if (eventTimer == null) {
			Logger.info("service", "注册隐藏事件onCreate");
			eventTimer = new Timer();
			eventTimer.schedule(new ToolbarVisibilityTask(LeduToolbarService.this), 0L, 500L);
		}
		//启动面板计时
		startPanelTimer();
		//显示欢迎词
		showWelcomeTips();
	}

	public void stopToolbar(Context context) {
		stopSelf();
	}

	/**
	 *
	 * 判断某个服务是否正在运行的方法
	 *
	 * @param mContext
	 * @param serviceName
	 * 是包名+服务的类名
	 * @return true代表正在运行，false代表服务没有正在运行
	 */
	public boolean isServiceRunning(Context mContext, String serviceName) {
		// Checks at most the first 40 running services and compares the full class name exactly,
		// so serviceName must include the package.
		boolean isWork = false;
		ActivityManager myAM = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> myList = myAM
				.getRunningServices(40);
		if (myList.size() <= 0){
			return false;
		}
		for (int i = 0; i < myList.size(); i++) {
			String mName = myList.get(i).service.getClassName();
			if (mName.equals(serviceName)) {
				isWork = true;
				break;
			}
		}
		return isWork;
	}

	public void showToolbar() {
		toolbarView.setVisibility(View.VISIBLE);
	}

	public void hideToolbar() {
		toolbarView.setVisibility(View.GONE);
	}

	public void collapseFloatIcon() {
		// Only state 4 collapses: the icon switches to the md_toolbar_hide drawable, and with
		// state now 5 the hide timer starts and moves it to 6.
		if (state == 4) {
			state = 5;
			floatIcon.setBackgroundResource(ResourceUtils.getDrawableId(LeduGameSdkApplication.getApplication(), "md_toolbar_hide"));
			startIconHideTimer();
		}
	}

	public void hidePanel() {
		Animation overAnimation = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.1f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		overAnimation.setDuration(200);
		overAnimation.setAnimationListener(new ToolbarDockAnimListener(this));
		// The animation is built on every call but only started in state 2;
		// ToolbarDockAnimListener handles its end.
		if (state == 2) {
			panelView.startAnimation(overAnimation);
		}
	}

	public void showPanel() {

		closeButton.setVisibility(View.VISIBLE);
		userCenterButton.setClickable(true);
		feedbackButton.setClickable(true);
		panelView.setVisibility(View.VISIBLE);

		// Scales width from 0 to full around a pivot at 10% of the width and at the bottom edge,
		// keeping height; the float icon is hidden at once rather than after the animation.
		Animation animation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.1f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		animation.setDuration(200);
		floatIcon.setVisibility(View.GONE);
		animation.setAnimationListener(new ToolbarShowPanelAnimListener(this));
		panelView.startAnimation(animation);
	}

	// 贴边动画效果
	public void slideOutFloatIcon() {
		// Moves the icon 40 px left over 200 ms, only in state 6; ToolbarShortAnimListener handles
		// its end.
		Animation overAnimation = new TranslateAnimation(0,-40, 0, 0);
		overAnimation.setDuration(200);
		overAnimation.setAnimationListener(new ToolbarShortAnimListener(this));
		if (state == 6) {
			floatIcon.startAnimation(overAnimation);
		}
	}

	public int getStatusBarHeight() {
		int statusBarHeight = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = getResources().getDimensionPixelSize(resourceId);
			}
		}

		return statusBarHeight;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		Logger.info("service", "start");
		// onCreate has normally made eventTimer already, so this guard stops a second 500 ms
		// schedule on each start command.
		if (eventTimer == null) {
			Logger.info("service", "注册隐藏事件onStart");
			eventTimer = new Timer();
			eventTimer.schedule(new ToolbarVisibilityTask(LeduToolbarService.this), 0L, 500L);
		}
		// If the process is killed, the system does not recreate the service until it is started
		// again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling drops pending delayed tasks; with the static timer nulled, the start methods
		// need a new onCreate before they can schedule.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (eventTimer != null) {
			eventTimer.cancel();
			eventTimer = null;
		}
		windowManager.removeView(toolbarView);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return true;
	}

}
