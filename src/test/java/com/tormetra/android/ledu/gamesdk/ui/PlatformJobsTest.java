/*
 * Exercises the platform's toolbar, exit dialog, splash launcher, phone call and version update
 * under Robolectric by driving the views, dialogs, services and main looper that the code under
 * test produces. The toolbar tests log in a new player and take the service intent that login
 * started. They run LeduToolbarService by hand, then find its overlay among the window manager's
 * views by the floating icon's id. Main-looper time is advanced with idle so posted work runs, and
 * background work is waited for with await. SdkServer's published version and config steer the
 * update tests, and config changes are written back in finally blocks.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.sdkserver.SdkServer;
import com.tormetra.android.ledu.gamesdk.SdkTestCase;
import com.tormetra.android.ledu.gamesdk.entity.UpdateInfo;
import com.tormetra.android.ledu.gamesdk.service.LeduToolbarService;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.tormetra.android.ledu.gamesdk.util.UpdateManager;
import com.tormetra.android.ledu.gamesdk.util.download.DownloadManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;

/** Toolbar, update, exit, splash and phone call, as the game and the player reach them. */
public class PlatformJobsTest extends SdkTestCase {

    /**
     * Looks up a view by resource name through ResourceUtils; null when the root holds no such
     * view, which toolbarWindow relies on.
     */
    private static View find(View root, String id) {
        return root.findViewById(ResourceUtils.getViewId(id));
    }

    private static View find(Activity screen, String id) {
        return screen.findViewById(ResourceUtils.getViewId(id));
    }

    /** The toolbar's overlay window among the window manager's views. */
    private View toolbarWindow() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            // Only the toolbar's overlay holds the floating icon; null is returned when no such
            // window is attached.
            if (find(view, "md_btn_floaticon") != null) {
                return view;
            }
        }
        return null;
    }

    /** The service that a new player's login starts. */
    private ServiceController<LeduToolbarService> toolbarOfNewPlayer() throws InterruptedException {
        logInNewPlayer();
        // Consumes the service intent the login started; the assertion fails if login started no
        // toolbar service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LeduToolbarService.class.getName(), service.getComponent().getClassName());
        // create then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1, as the system would.
        return Robolectric.buildService(LeduToolbarService.class, service).create().startCommand(0, 1);
    }

    private static void idle(int millis) {
        // Runs main-looper tasks due within the given time, advancing the clock; idle(0) runs only
        // what is due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void toolbarAfterLoginOpensUserCenterAndFeedbackAndHides() throws Exception {
        ServiceController<LeduToolbarService> toolbar = toolbarOfNewPlayer();
        View window = toolbarWindow();
        // The welcome toast that login shows must name the player.
        TextView welcome = (TextView) find(ShadowToast.getLatestToast().getView(), "md_tips_tv");
        assertTrue(welcome.getText().toString().contains(platform().getUserInfo().getShowName()));

        View panel = find(window, "md_toolbar_panel");
        View icon = find(window, "md_btn_floaticon");
        find(window, "md_btn_toolbar_close").performClick();
        // Lets the next 500 ms of posted main-looper work run before the panel's visibility is
        // checked.
        idle(500);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, icon.getVisibility());
        // a tap whose finger lifts a pixel aside is still a tap
        touch(icon, MotionEvent.ACTION_DOWN, 100, 300);
        touch(icon, MotionEvent.ACTION_UP, 101, 300);
        idle(500);
        assertEquals(View.VISIBLE, panel.getVisibility());
        find(window, "md_toolbar_btn1").performClick();
        assertEquals(LeduUserCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        find(window, "md_toolbar_btn3").performClick();
        assertEquals(LeduFeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        platform().hideToolbar();
        idle(10);
        assertEquals(View.GONE, window.getVisibility());
        // the toolbar's own check, twice a second, leaves a hidden toolbar as it is
        Thread.sleep(600);
        // Real time passes first, then idle runs what the toolbar's check posted to the main
        // looper.
        idle(10);
        assertEquals(View.GONE, window.getVisibility());
        platform().showToolbar();
        idle(10);
        assertEquals(View.VISIBLE, window.getVisibility());
        toolbar.destroy();
    }

    private static void touch(View view, int action, float rawX, float rawY) {
        // obtain sets both raw and local coordinates to the given point; the offset below moves
        // only the local ones.
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        // Example: raw (100, 300) offset by (-80, -290) gives local (20, 10) while the raw point
        // stays (100, 300).
        event.offsetLocation(20 - rawX, 10 - rawY); // held 20 px from the button's left, 10 from its top
        view.dispatchTouchEvent(event);
    }

    /** Drags the toolbar by its close button and drops it near the right edge; returns where it lands. */
    private WindowManager.LayoutParams dropNearTheRightEdge() {
        View window = toolbarWindow();
        View button = find(window, "md_btn_toolbar_close");
        // Five pixels short of the screen's right edge, so the drop lands on the right side.
        int right = app.getResources().getDisplayMetrics().widthPixels - 5;
        touch(button, MotionEvent.ACTION_DOWN, 100, 300);
        touch(button, MotionEvent.ACTION_MOVE, right, 400);
        touch(button, MotionEvent.ACTION_UP, right, 400);
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    @Test
    public void toolbarDocksAtTheLeftEdgeWhereverItIsDropped() throws Exception {
        ServiceController<LeduToolbarService> portrait = toolbarOfNewPlayer();
        WindowManager.LayoutParams dropped = dropNearTheRightEdge();
        assertEquals(0, dropped.x);
        // y is the raw drop height less the 10 px the finger held from the button's top: 400 - 10
        // = 390.
        assertEquals(400 - 10, dropped.y);
        portrait.destroy();

        // in landscape the status bar's height comes off the drop's height
        platform().getMdGameSdkSettings().setScreenOrientation(17);
        // Built with no login intent and no startCommand; create alone is enough for the overlay
        // to appear for the drag.
        ServiceController<LeduToolbarService> landscape = Robolectric.buildService(LeduToolbarService.class).create();
        dropped = dropNearTheRightEdge();
        // The status bar height comes from the android package's dimen resources.
        int statusBar = app.getResources().getDimensionPixelSize(
                app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(0, dropped.x);
        assertEquals(400 - 10 - statusBar, dropped.y);
        landscape.destroy();
    }

    @Test
    public void exitDialogClosesOrExitsStoppingTheToolbar() throws Exception {
        logInNewPlayer();
        // Consumes the toolbar service start so that only the stop caused by exit is checked
        // below.
        shadowOf(app).getNextStartedService();
        platform().setReyunOpenState("1"); // the game's ad tracker is on
        // A one-element array lets the lambda count how many times the exit callback runs.
        int[] exits = {0};
        platform().exitApp(game, () -> exits[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button dismisses the dialog without calling the exit callback, so the count
        // stays 0.
        find(dialog.getWindow().getDecorView(), "md_close_btn").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, exits[0]);

        platform().exitApp(game, () -> exits[0]++);
        dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "exit_btn").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, exits[0]);
        assertEquals(LeduToolbarService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // With the tracker state set to "1", exiting logs "exit" under the TrackingIO tag.
        assertEquals("exit", ShadowLog.getLogsForTag("TrackingIO").get(0).msg);
    }

    @Test
    public void splashIsTheLauncherLoadsTheSettingsAndStartsTheGame() throws Exception {
        Context[] started = {null};
        // startGame only records the callback; it fires later from the splash.
        platform().startGame(context -> started[0] = context);
        // The launcher entry in the manifest must be the splash screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LeduSplashActivity.class.getName(), launch.getComponent().getClassName());
        LeduSplashActivity splash = Robolectric.buildActivity(LeduSplashActivity.class, launch).setup().get();
        // The settings load in the background; once the QQ app id arrives, it must match the
        // config's qq_app value.
        await(() -> platform().getQQAppId() != null);
        assertEquals(SdkServer.config().get("qq_app"), platform().getQQAppId());
        // After 2000 ms of looper time the splash passes itself to the game's callback.
        idle(2000);
        assertSame(splash, started[0]);
    }

    @Test
    public void phoneCallOpensTheDiallerWithTheNumber() {
        platform().phoneCall(game, "4008001234");
        // Confirms the dialog; idle(0) runs what the click posted before the started activity is
        // read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent dial = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    /** The update screen that the game's update check and login lead to, with the stand-in's answer. */
    private LeduVersionUpdateActivity updateScreenFor(boolean forced) throws InterruptedException {
        // Publishes version 2, "1.1.0", with the given forced flag; publishVersion returns the
        // package URL, as the last test uses.
        SdkServer.publishVersion(2, "1.1.0", forced, "fixes");
        platform().startGame(context -> platform().checkUpdateAndLogin((Activity) context));
        // The check runs directly on the game activity; its answer starts the update screen that
        // awaitStarted returns.
        new UpdateManager(game).checkUpdate(true);
        Intent page = awaitStarted();
        return Robolectric.buildActivity(LeduVersionUpdateActivity.class, page).setup().get();
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndInstalls() throws Exception {
        // The download directory must exist before the package can be written there.
        new File(DownloadManager.getInstance().getDir()).mkdirs(); // the device's storage
        LeduVersionUpdateActivity screen = updateScreenFor(true);
        // forced: no way around it
        assertEquals(View.GONE, find(screen, "md_btn_alertdialog_cancel").getVisibility());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        find(screen, "md_btn_alertdialog_sure").performClick();
        // The screen finishes only once the download completes.
        await(screen::isFinishing);
        assertEquals("完成", ((TextView) find(screen, "md_down_tv")).getText().toString());
        String url = platform().getVersionInfo().getUrl();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download's notification is posted under the package URL's hashCode as its id.
        assertEquals("下载成功", shadowOf(notifications).getNotification(url.hashCode()).tickerText);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the install intent points at holds 48 × 1024 = 49,152 bytes.
        assertEquals(48 * 1024, new File(install.getData().getPath()).length());
    }

    @Test
    public void optionalUpdateIsIgnoredIntoLoginAndAFailedDownloadIsRetried() throws Exception {
        // a check that the server turns down still leads on, to the page that says it failed
        String open = SdkServer.config().put("update_open", "0");
        try {
            TextView failed = (TextView) find(updateScreenFor(false), "md_aliertdialog_content");
            assertEquals(app.getString(ResourceUtils.getStringId("check_update_fail")), failed.getText().toString());
        } finally {
            SdkServer.config().put("update_open", open);
        }
        LeduVersionUpdateActivity screen = updateScreenFor(false);
        View ignore = find(screen, "md_btn_alertdialog_cancel");
        assertEquals(View.VISIBLE, ignore.getVisibility());
        ignore.performClick();
        assertTrue(screen.isFinishing());
        // After ignoring the optional update, checkUpdateAndLogin on the game goes straight on to
        // login.
        platform().checkUpdateAndLogin(game);
        assertEquals(LeduLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // a package that is not on the server yet fails; once it is there, retry installs it
        new File(DownloadManager.getInstance().getDir()).mkdirs();
        UpdateInfo later = new UpdateInfo();
        later.setPriority(1);
        later.setUrl("https://api.game.example/download/game-0.apk");
        platform().setVersionInfo(later);
        // Built without an intent; the screen reads the version info set on the platform just
        // above.
        LeduVersionUpdateActivity retry = Robolectric.buildActivity(LeduVersionUpdateActivity.class).setup().get();
        find(retry, "md_btn_alertdialog_sure").performClick();
        TextView again = (TextView) find(retry, "md_btn_background");
        // The package is not published yet, so the download fails, the button reads 重试, and no
        // install starts.
        await(() -> "重试".contentEquals(again.getText()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // version 0 is below the app's own, so it only puts the file there
        assertEquals(later.getUrl(), SdkServer.publishVersion(0, "1.0.0", false, ""));
        again.performClick();
        await(retry::isFinishing);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }
}
