/*
 * Each test drives the SDK's screens as real Activities through Robolectric. It starts a job
 * through LeduSDK or the platform, waits for the screen that job starts and opens it, types into
 * views found by resource name, clicks buttons, and then reads the game's login result from the
 * U8SDK reports. Known accounts come from existingAccount, which one-key registers a player and
 * then logs them out locally. Phone codes are read back from SdkServer. The helpers share two
 * rules: every click resets the double-tap guard first, and awaitScreen and awaitLoginResult skip
 * earlier screens and results, so a test gets the one it names.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sdkserver.SdkServer;
import com.tormetra.android.ledu.gamesdk.SdkTestCase;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.service.LeduToolbarService;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.u8.sdk.LeduSDK;
import com.u8.sdk.U8SDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account jobs of the login screens (log in, register, try-play, auto-login, switch account,
 * bind a tourist), as a player does them, against the server stand-in.
 */
public class AccountJobsTest extends SdkTestCase {

    @Test
    public void accountLoginOnTheLoginScreen() throws Exception {
        String[] account = existingAccount();
        LeduSDK.getInstance().login();
        Activity login = open(awaitStarted());
        type(login, "et_account", account[0]);
        type(login, "et_account_passwd", account[1]);
        click(login, "btn_account_login_submit");

        JSONObject result = awaitLoginResult();
        LeduUserInfo user = platform().getUserInfo();
        assertEquals(account[0], result.getString("ledu_platformUserName"));
        assertEquals(user.getUuid(), result.getString("ledu_uuid"));
        assertEquals(user.getSsid(), result.getString("ssid"));
        // These are the same preference keys StartTest sets to reach the auto-login screen, so a
        // later start can log this player in again.
        assertEquals(user.getUuid(), PreferenceUtils.getValue(app, "uuid", ""));
        assertEquals(user.getSsid(), PreferenceUtils.getValue(app, "ssid", ""));
        assertTrue(platform().hasLogin());
        // A login starts the toolbar service. existingAccount cleared earlier started services, so
        // the next one comes from this login.
        assertEquals(LeduToolbarService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedThenTheAccountTabLogsIn() throws Exception {
        String[] account = existingAccount();
        platform().accountLogin();
        Activity screen = open(awaitStarted());
        type(screen, "et_account", account[0]);
        type(screen, "et_account_passwd", account[1] + "x");
        click(screen, "btn_account_login_submit");
        // The refusal comes from the server, so its message toast is awaited. The same screen is
        // then used again with the right password.
        await(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(platform().getUserInfo().isLogin());

        type(screen, "et_account_passwd", account[1]);
        click(screen, "btn_account_login_submit");
        assertEquals(account[0], awaitLoginResult().getString("ledu_platformUserName"));
        // Exactly one report means the refused attempt sent the game nothing; existingAccount had
        // already cleared the earlier reports.
        assertEquals(1, U8SDK.getInstance().reports.size());
    }

    @Test
    public void phoneCodeLogin() throws Exception {
        platform().accountLogin();
        Activity screen = open(awaitStarted());
        // Moves to the phone tab. The code is then read from the server once it has been sent, and
        // null until then.
        click(screen, "btn_phone_login");
        type(screen, "et_phone", "13800000001");
        click(screen, "btn_getpasswd");
        await(() -> SdkServer.lastCode("13800000001") != null);
        type(screen, "et_phone_passwd", SdkServer.lastCode("13800000001"));
        click(screen, "btn_phone_login_submit");

        JSONObject result = awaitLoginResult();
        assertEquals(platform().getUserInfo().getUuid(), result.getString("ledu_uuid"));
        assertEquals("13800000001", platform().getUserInfo().getBindPhoneNum());
    }

    @Test
    public void oneKeyRegisterShowsTheNewNameAndPassword() throws Exception {
        // The one-key registration inside logInNewPlayer also starts a tips screen showing the new
        // name and password; awaitScreen passes over any other screens started before it.
        LeduUserInfo user = logInNewPlayer();
        Activity tips = open(awaitScreen(LeduTipsDialog.class));
        String text = ((TextView) view(tips, "md_tv_one_key_register_tip")).getText().toString();
        // Passing the text as the failure message shows what the tip actually said.
        assertTrue(text, text.contains(user.getPlatformUserName()) && text.contains(user.getPassword()));
        // the two are told apart, not run together
        assertFalse(text, text.contains(user.getPlatformUserName() + user.getPassword()));
    }

    @Test
    public void tryPlayThenBindTheTouristToAnAccount() throws Exception {
        String[] account = existingAccount();
        LeduSDK.getInstance().login();
        // Try-play asks for confirmation on a tips screen. The tourist then logs in with an empty
        // user name.
        click(open(awaitStarted()), "btn_tryplay");
        click(open(awaitScreen(LeduTipsDialog.class)), "md_tv_confirm_tryplay");
        assertEquals("", awaitLoginResult().getString("ledu_platformUserName"));
        assertTrue(platform().getUserInfo().isTourist());

        // Binding goes tips confirm, then the register screen, then its has-account link to the
        // bind screen. The bound account's login first logs the tourist out.
        platform().bindAccount();
        click(open(awaitScreen(LeduTipsDialog.class)), "md_tv_confirm_tryplay_bind");
        click(open(awaitScreen(LeduRegisterActivity.class)), "tv_has_account");
        Activity bind = open(awaitScreen(LeduAccountBind.class));
        type(bind, "et_username", account[0]);
        type(bind, "et_passwd", account[1]);
        click(bind, "btn_submit");
        await(() -> U8SDK.getInstance().reports.contains("onLogout"));
        // The tourist's result is still in the reports, so the bound account's result is the
        // second one, index 1.
        assertEquals(account[0], awaitLoginResult(1).getString("ledu_platformUserName"));
        assertFalse(platform().getUserInfo().isTourist());
    }

    @Test
    public void registerByPhone() throws Exception {
        // Register opens on the phone tab, and the agreement box is ticked because the submit is
        // refused without it.
        platform().Register();
        Activity register = open(awaitStarted());
        ((CheckBox) view(register, "cb_phone_agreement")).setChecked(true);
        type(register, "et_phone", "13800000002");
        click(register, "btn_getpasswd");
        await(() -> SdkServer.lastCode("13800000002") != null);
        type(register, "et_phone_passwd", SdkServer.lastCode("13800000002"));
        click(register, "btn_reg_submit");
        // Phone registration goes on to a set-password screen, and the login result comes only
        // after that step.
        Activity passwd = open(awaitScreen(LeduSetPhonePasswdActivity.class));
        type(passwd, "et_new_passwd", "secret12");
        click(passwd, "btn_submit");

        // The phone number becomes the platform user name.
        assertEquals("13800000002", awaitLoginResult().getString("ledu_platformUserName"));
        assertTrue(platform().getUserInfo().isHasMobile());
    }

    @Test
    public void registerByName() throws Exception {
        // The nanoTime suffix keeps the name unused even if the server still holds accounts from
        // earlier tests.
        String name = "player" + System.nanoTime();
        platform().Register();
        Activity register = open(awaitStarted());
        click(register, "btn_username_reg");
        ((CheckBox) view(register, "cb_agreement")).setChecked(true);
        type(register, "et_username", name);
        type(register, "et_passwd", "secret12");
        click(register, "btn_submit");
        assertEquals(name, awaitLoginResult().getString("ledu_platformUserName"));

        // The first name is still in the reports, so the name-only screen's result is taken as the
        // second, index 1.
        platform().UserNameRegister();
        Activity screen = open(awaitScreen(LeduUserNameRegister.class));
        type(screen, "et_username", name + "b");
        type(screen, "et_passwd", "secret12");
        click(screen, "btn_submit");
        assertEquals(name + "b", awaitLoginResult(1).getString("ledu_platformUserName"));
    }

    @Test
    public void autoLoginWithTheSavedAccountOrBackToTheLoginScreen() throws Exception {
        String uuid = logInNewPlayer().getUuid();
        // startSdk resets the platform singleton and re-creates the app but leaves saved
        // preferences alone, so the saved uuid and ssid lead login to the auto-login screen.
        startSdk(); // the game starts again
        LeduSDK.getInstance().login();
        open(awaitScreen(LeduAutoLoginActivity.class));
        assertEquals(uuid, awaitLoginResult().getString("ledu_uuid"));

        // With a stale ssid the auto-login is refused, and the flow falls back to the login screen
        // with nobody logged in.
        PreferenceUtils.putValue(app, "ssid", "expired");
        startSdk();
        LeduSDK.getInstance().login();
        open(awaitScreen(LeduAutoLoginActivity.class));
        awaitScreen(LeduLoginActivity.class);
        assertFalse(platform().getUserInfo().isLogin());
    }

    @Test
    public void switchToTheSameOrAnotherSavedAccount() throws Exception {
        // other is registered and logged out first, so two accounts are saved once the new player
        // logs in, and accountList holds both.
        String[] other = existingAccount();
        String uuid = logInNewPlayer().getUuid();
        LeduSwitchAccountActivity screen = switchScreen();
        assertEquals(2, screen.accountList.size());
        assertEquals(uuid, screen.currentUser.getUuid());
        click(screen, "btn_login_account");
        // Logging in the same account still reports a logout before the new login result.
        await(() -> U8SDK.getInstance().reports.contains("onLogout"));
        assertEquals(uuid, awaitLoginResult().getString("ledu_uuid"));

        // switchScreen cleared the reports, so this account's result is again the first one
        // awaited.
        click(switchScreen(), "tv_other_account_login");
        Activity tabs = open(awaitScreen(LeduAccountLoginActivity.class));
        type(tabs, "et_account", other[0]);
        type(tabs, "et_account_passwd", other[1]);
        click(tabs, "btn_account_login_submit");
        await(() -> U8SDK.getInstance().reports.contains("onLogout"));
        assertEquals(other[0], awaitLoginResult().getString("ledu_platformUserName"));
        String otherUuid = platform().getUserInfo().getUuid();

        // back to the first account, picked from the saved list
        screen = switchScreen();
        // Tapping the account part of a row only makes it current; the login button then does the
        // switch.
        row(screen, uuid, "view_account").performClick();
        assertEquals(uuid, screen.currentUser.getUuid());
        click(screen, "btn_login_account");
        await(() -> U8SDK.getInstance().reports.contains("onLogout"));
        assertEquals(uuid, awaitLoginResult().getString("ledu_uuid"));

        // a deleted row leaves the list and the saved accounts; leaving the screen is no switch
        screen = switchScreen();
        // The row's image deletes that account, so the adapter and accountList both drop to the
        // one left.
        row(screen, otherUuid, "view_image").performClick();
        assertEquals(1, ((ListView) view(screen, "listView")).getAdapter().getCount());
        assertEquals(uuid, ((LeduUserInfo) screen.accountList.get(0)).getUuid());
        click(screen, "md_back_btn");
        // Idling lets the finish run. Empty reports show that the back button sent neither a
        // logout nor a login.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing() && U8SDK.getInstance().reports.isEmpty());
        // Reopening shows the deletion was saved, not only dropped from the open list.
        assertEquals(1, switchScreen().accountList.size());
    }

    @Test
    public void eachScreenChecksItsFieldsBeforeSending() throws Exception {
        // Screens are opened straight from intents, with no job running, to check the field rules
        // each button applies before any request.
        Activity login = open(new Intent(app, LeduLoginActivity.class));
        refused(login, "btn_account_login_submit", "username_cantempty_tips");
        type(login, "et_account", "someone");
        refused(login, "btn_account_login_submit", "password_cantempty_tips");
        Activity tabs = open(new Intent(app, LeduAccountLoginActivity.class));
        refused(tabs, "btn_account_login_submit", "username_cantempty_tips");
        click(tabs, "btn_phone_login");
        refused(tabs, "btn_getpasswd", "mobile_cantempty_tips");
        type(tabs, "et_phone", "13800000009");
        refused(tabs, "btn_phone_login_submit", "password_cantempty_tips");
        Activity register = open(new Intent(app, LeduRegisterActivity.class));
        refused(register, "btn_getpasswd", "mobile_cantempty_tips");
        // The register tab checks the agreement before the phone format, so this number is refused
        // for the agreement first and for its format only after the box is ticked.
        type(register, "et_phone", "23800000009");
        refused(register, "btn_reg_submit", "agreement_tips");
        ((CheckBox) view(register, "cb_phone_agreement")).setChecked(true);
        refused(register, "btn_reg_submit", "mobile_tips");
        click(register, "btn_username_reg");
        ((CheckBox) view(register, "cb_agreement")).setChecked(true);
        type(register, "et_username", "9lives");
        refused(register, "btn_submit", "username_tips");
        refused(open(new Intent(app, LeduUserNameRegister.class)), "btn_submit", "username_cantempty_tips");
        refused(open(new Intent(app, LeduSetPhonePasswdActivity.class)), "btn_submit", "password_cantempty_tips");
        Activity bind = open(new Intent(app, LeduAccountBind.class));
        type(bind, "et_username", "someone");
        refused(bind, "btn_submit", "password_cantempty_tips");

        // nothing was sent: no server answer's message follows
        int shown = ShadowToast.shownToastCount();
        // Half a second leaves time for any request that slipped through to come back with a
        // toast. No new toast, no code for the typed phone and no reports together show that
        // nothing was sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowToast.shownToastCount());
        assertTrue(SdkServer.lastCode("13800000009") == null && U8SDK.getInstance().reports.isEmpty());
    }

    // ---- the player's hands and eyes

    /** An account made on this device earlier (one-key registered), with no one logged in now. */
    private String[] existingAccount() throws Exception {
        // Resets the platform's user, the saved uuid, started screens and services, and the
        // reports. The test's next login then starts from the plain login screen with a known name
        // and password.
        LeduUserInfo user = logInNewPlayer();
        String[] account = {user.getPlatformUserName(), user.getPassword()};
        platform().setUserInfo(new LeduUserInfo());
        PreferenceUtils.putValue(app, "uuid", "");
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
        U8SDK.getInstance().reports.clear();
        return account;
    }

    private JSONObject awaitLoginResult() throws Exception {
        return awaitLoginResult(0);
    }

    /** The game's login result after the given number of earlier ones. */
    private JSONObject awaitLoginResult(int earlier) throws Exception {
        // A one-element array lets the lambda hand the match out.
        String[] found = new String[1];
        await(() -> {
            int n = 0;
            for (String r : U8SDK.getInstance().reports) {
                // n counts login results in report order, and the one at index earlier is taken.
                // For example, earlier 1 skips the first result and takes the second. The trailing
                // space in the prefix means only results with a JSON body after them match.
                if (r.startsWith("onLoginResult ") && n++ == earlier) {
                    found[0] = r.substring("onLoginResult ".length());
                }
            }
            return found[0] != null;
        });
        return new JSONObject(found[0]);
    }

    /** The next start of this screen, skipping others started before it. */
    private Intent awaitScreen(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            // Started screens of other classes are taken off the queue and dropped, so they cannot
            // be found later. The loop stops at the first match or when the queue is empty.
            while (found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null) {
                found[0] = i.getComponent().getClassName().equals(screen.getName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name so the screen can be built with
        // that same intent and its extras.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View view(Activity screen, String id) {
        View v = screen.findViewById(ResourceUtils.getViewId(screen, id));
        // Failing with the id as the message names the missing view at once, rather than throwing
        // a null pointer later.
        assertNotNull(id, v);
        return v;
    }

    /** The switch-account screen the game opens, with the game's earlier reports cleared. */
    private LeduSwitchAccountActivity switchScreen() throws Exception {
        // Clearing first makes each switch's logout and login result the first ones in the reports
        // again.
        U8SDK.getInstance().reports.clear();
        LeduSDK.getInstance().switchLogin();
        return (LeduSwitchAccountActivity) open(awaitScreen(LeduSwitchAccountActivity.class));
    }

    /** Opens the saved-account list and gives this view of the account's row. */
    private static View row(LeduSwitchAccountActivity screen, String uuid, String id) {
        click(screen, "btn_select_account");
        ListView list = (ListView) view(screen, "listView");
        // A ListView has child rows only after measure and layout, so it is given an area 480 wide
        // and at most 800 tall first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i is paired with accountList entry i, which holds while the list shows its
            // first row at the top.
            if (uuid.equals(((LeduUserInfo) screen.accountList.get(i)).getUuid())) {
                return list.getChildAt(i).findViewById(ResourceUtils.getViewId(screen, id));
            }
        }
        throw new AssertionError("no row for " + uuid);
    }

    private static void type(Activity screen, String id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    private static void click(Activity screen, String id) {
        // a player's taps are seconds apart: the double-tap guard lets each one through
        ReflectionHelpers.setStaticField(MetaUtils.class, "lastCallTime", 0L);
        view(screen, id).performClick();
    }

    /** The button shows exactly this message of the screen's own. */
    private static void refused(Activity screen, String button, String message) {
        int shown = ShadowToast.shownToastCount();
        click(screen, button);
        // The button name is the failure message. Exactly one new toast must appear, and it must
        // be the screen's own string rather than a server answer.
        assertEquals(button, shown + 1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(ResourceUtils.getStringId(screen, message)), ShadowToast.getTextOfLatestToast());
    }
}
