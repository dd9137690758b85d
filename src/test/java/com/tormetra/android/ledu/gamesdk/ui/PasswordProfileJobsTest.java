/*
 * Drives the password, phone, real-name, user-centre, feedback and tips screens as a player does,
 * each test starting from a freshly one-key registered login. A job is started through the
 * platform, and its screens are opened in order with open, which skips tips screens started on the
 * way. Fields are then typed and buttons tapped, and the outcome is read from the toast the screen
 * shows. Server-side effects are checked by logging in again with logInWith or by reading the
 * platform's user info. click clears toasts and awaitToast clears the one it reads, so each check
 * sees only the toast its own tap caused.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.sdkserver.SdkServer;
import com.tormetra.android.ledu.gamesdk.SdkTestCase;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Random;

/**
 * The password and profile screens, driven as a player uses them, against the server
 * stand-in.
 */
public class PasswordProfileJobsTest extends SdkTestCase {

    @Test
    public void forgottenPasswordIsResetWithTheBoundPhone() throws Exception {
        LeduUserInfo user = logInNewPlayer();
        String name = user.getPlatformUserName(), oldPassword = user.getPassword();
        // A bound phone is needed here, because without one the forgotten-password path leads to
        // the no-bind screen instead.
        String mobile = bindPhone();

        platform().forgetPasswd();
        Activity forget = open(LeduForgetPasswdActivity.class);
        type(forget, "et_username", name);
        click(forget, "btn_submit");
        Activity find = open(LeduFindPasswdActivity.class);
        // The bound phone is shown masked as the first three digits, four stars and the last four;
        // 13912345678 shows as 139****5678.
        assertTrue(text(find, "tv_find_passwd").contains(mobile.substring(0, 3) + "****" + mobile.substring(7)));
        awaitToast(); // the code is sent as the screen opens
        type(find, "et_code", SdkServer.lastCode(mobile));
        click(find, "btn_submit");
        Activity reset = open(LeduResetPasswdActivity.class);
        type(reset, "et_passwd", "newpass1");
        click(reset, "btn_submit");
        assertEquals("密码重置成功", awaitToast());

        // The old password is now refused and the new one accepted, as read from the login
        // screen's toast.
        assertEquals("用户名或密码错误", logInWith(name, oldPassword));
        assertEquals("登录成功", logInWith(name, "newpass1"));
    }

    @Test
    public void loggedInPlayerSetsANewPasswordWithACode() throws Exception {
        String name = logInNewPlayer().getPlatformUserName();
        String mobile = bindPhone();

        // This route also sends the code to the bound phone when it opens, but asks for no user
        // name, and its reset screen wants the new password twice.
        platform().setPasswdNew();
        Activity find = open(LeduNewFindPasswdActivity.class);
        awaitToast();
        type(find, "et_code", SdkServer.lastCode(mobile));
        click(find, "btn_submit");
        Activity reset = open(LeduNewResetPasswdActivity.class);
        type(reset, "et_passwd", "newpass2");
        type(reset, "et_passwd_again", "newpass2");
        click(reset, "btn_submit");
        assertEquals("密码重置成功", awaitToast());
        assertEquals("登录成功", logInWith(name, "newpass2"));
    }

    @Test
    public void passwordIsSetForTheAccountAndForANewPhoneAccount() throws Exception {
        String name = logInNewPlayer().getPlatformUserName();
        platform().setPasswd();
        Activity set = open(LeduSetPasswdActivity.class);
        type(set, "et_new_passwd", "setpass3");
        click(set, "btn_submit");
        assertEquals("密码设置成功", awaitToast());
        // isFinishing shows the screen closes itself after success.
        assertTrue(set.isFinishing());
        assertEquals("登录成功", logInWith(name, "setpass3"));

        // phone registration asks for the password on its own screen (setPhonePassword)
        String mobile = newMobile();
        platform().Register();
        Activity register = open(LeduRegisterActivity.class);
        click(register, "btn_phone_reg");
        type(register, "et_phone", mobile);
        click(register, "btn_getpasswd");
        awaitToast();
        type(register, "et_phone_passwd", SdkServer.lastCode(mobile));
        ((CheckBox) register.findViewById(ResourceUtils.getViewId(register, "cb_phone_agreement"))).setChecked(true);
        click(register, "btn_reg_submit");
        Activity phonePassword = open(LeduSetPhonePasswdActivity.class);
        type(phonePassword, "et_new_passwd", "phonepass");
        click(phonePassword, "btn_submit");
        // The user info is polled until it carries the phone, before logging in with it.
        await(() -> mobile.equals(platform().getUserInfo().getBindPhoneNum()));
        assertEquals("登录成功", logInWith(mobile, "phonepass"));
    }

    @Test
    public void passwordIsChanged() throws Exception {
        LeduUserInfo user = logInNewPlayer();
        String name = user.getPlatformUserName(), oldPassword = user.getPassword();
        platform().changePasswd();
        Activity change = open(LeduChangePasswdActivity.class);
        type(change, "et_current_passwd", oldPassword);
        type(change, "et_new_passwd", "changed4");
        click(change, "btn_submit");
        assertEquals("密码修改成功", awaitToast());
        assertTrue(change.isFinishing());
        assertEquals("用户名或密码错误", logInWith(name, oldPassword));
        assertEquals("登录成功", logInWith(name, "changed4"));
    }

    @Test
    public void userCenterShowsThePlayerAndOpensEachScreen() throws Exception {
        LeduUserInfo user = logInNewPlayer();
        platform().openUserCenter();
        Activity center = open(LeduUserCenterActivity.class);
        assertEquals(user.getShowName(), text(center, "user_tv"));
        // Without a bound phone or real-name info, the phone text and the change-phone and
        // show-real-info buttons are hidden.
        assertFalse(shown(center, "bindphone_tv") || shown(center, "btn_change_phone") || shown(center, "btn_show_real_info"));
        click(center, "ledu_tips");
        assertEquals("平台币说明", text(open(LeduTipsDialog.class), "md_title"));
        click(center, "btn_change_passwd"); // no phone yet: the tip asks to bind one
        assertTrue(shown(open(LeduTipsDialog.class), "md_set_passwd_layout"));
        // open fails unless the tap's own screen is started next, so each tap is checked for where
        // it leads.
        click(center, "btn_real_info");
        open(LeduChangeRealInfoCheckActivity.class);
        click(center, "btn_switch_account");
        open(LeduSwitchAccountActivity.class);
        click(center, "btn_bind_phone");
        open(LeduBindPhoneActivity.class);

        String mobile = bindPhone();
        // These fields are set on the local user only; the centre shows what the user info holds
        // when it opens.
        user.setHasRealInfo(true);
        user.setRealName("张三");
        user.setIdCard("110101199001011234");
        platform().openUserCenter();
        center = open(LeduUserCenterActivity.class);
        // The centre masks five digits instead of four; 13912345678 shows as 139*****678.
        assertEquals(mobile.substring(0, 3) + "*****" + mobile.substring(8), text(center, "bindphone_tv"));
        assertFalse(shown(center, "btn_bind_phone") || shown(center, "btn_real_info"));
        // With a phone bound, change-password goes straight to the code screen instead of the bind
        // tip.
        click(center, "btn_change_passwd");
        open(LeduNewFindPasswdActivity.class);
        click(center, "btn_change_phone");
        open(LeduChangePhoneActivity.class);
        click(center, "btn_show_real_info");
        open(LeduShowRealInfoActivity.class);
    }

    @Test
    public void realNameIsCheckedSavedAndShown() throws Exception {
        LeduUserInfo user = logInNewPlayer();
        platform().realInfo(); // none yet: the tip leads to the real-name screens
        click(open(LeduTipsDialog.class), "md_tv_confirm_realinfo");
        Activity check = open(LeduChangeRealInfoCheckActivity.class);
        // The account password has to pass the check screen before the real-name form opens.
        type(check, "et_current_passwd", user.getPassword());
        click(check, "btn_submit");
        Activity change = open(LeduChangeRealInfoActivity.class);
        type(change, "et_realname", "李小龙");
        type(change, "et_idcard", "11010119900101123X");
        click(change, "btn_submit");
        assertEquals("实名认证成功", awaitToast());
        // The user object from logInNewPlayer is the one updated, so it is polled until both
        // fields arrive.
        await(() -> user.isHasRealInfo() && "李小龙".equals(user.getRealName()));

        platform().showRealInfo();
        Activity show = open(LeduShowRealInfoActivity.class);
        // Only the name's first character and the id's first three and last three characters are
        // shown; 11010119900101123X shows as 110************23X.
        assertEquals("李**", text(show, "name_tv"));
        assertEquals("110************23X", text(show, "idcard_tv"));
        click(show, "btn_submit");
        assertTrue(show.isFinishing());

        // a QQ player has no password to check: the user centre opens the form at once
        PackageInfo qq = new PackageInfo();
        // The QQ login is tapped only after this package is installed. Its completion is awaited
        // through the user's show-name type.
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        click(Robolectric.buildActivity(LeduLoginActivity.class).setup().get(), "md_login_qq");
        await(() -> "qq".equals(user.getShowNameType()));
        platform().openUserCenter();
        click(open(LeduUserCenterActivity.class), "btn_real_info");
        change = open(LeduChangeRealInfoActivity.class);
        type(change, "et_realname", "王五");
        type(change, "et_idcard", "110101199202021234");
        click(change, "btn_submit");
        assertEquals("实名认证成功", awaitToast());
    }

    @Test
    public void phoneIsBoundThenChanged() throws Exception {
        String password = logInNewPlayer().getPassword();
        String mobile = bindPhone();
        assertTrue(platform().getUserInfo().isHasMobile());
        assertEquals(mobile, platform().getUserInfo().getBindPhoneNum());
        assertEquals("登录成功", logInWith(mobile, password)); // the server keeps the bound phone

        platform().changePhone();
        Activity change = open(LeduChangePhoneActivity.class);
        assertEquals(mobile.substring(0, 3) + "*****" + mobile.substring(8), text(change, "current_phone"));
        click(change, "get_code_btn");
        awaitToast();
        // After sending, the code button stays disabled.
        assertFalse(change.findViewById(ResourceUtils.getViewId(change, "get_code_btn")).isEnabled());
        type(change, "code_et", SdkServer.lastCode(mobile));
        click(change, "next_btn");
        Activity next = open(LeduChangePhoneNextActivity.class);
        // The new phone needs a code of its own; the old phone's code was used on the first
        // screen.
        String newMobile = newMobile();
        type(next, "phone_et", newMobile);
        click(next, "get_code_btn");
        awaitToast();
        type(next, "code_et", SdkServer.lastCode(newMobile));
        click(next, "bind_phone_btn");
        assertEquals("手机绑定成功", awaitToast());
        assertEquals(newMobile, platform().getUserInfo().getBindPhoneNum());
        // After the change the old number no longer logs in, and the new one does with the same
        // password.
        assertEquals("用户名或密码错误", logInWith(mobile, password));
        assertEquals("登录成功", logInWith(newMobile, password));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        logInNewPlayer();
        platform().openFeedback();
        Activity feedback = open(LeduFeedbackActivity.class);
        // Content with an ampersand and non-ASCII text must still be accepted.
        type(feedback, "content_et", "充值后没有到账 & 其他问题");
        click(feedback, "submit_btn");
        assertEquals(app.getString(ResourceUtils.getStringId(app, "feedback_success")), awaitToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void tipsShowTheirMessageAndEachButtonActsAndCloses() throws Exception {
        LeduUserInfo user = logInNewPlayer();
        // called records which callback ran: index 0 for the pay that goes on without a phone,
        // index 1 for try-play.
        boolean[] called = new boolean[2];
        platform().payNoBind((context, order) -> called[0] = true);
        platform().tryPlay(() -> called[1] = true);

        // Each tip call opens the tips screen for that action number, checks the layout and text,
        // taps the button and expects the screen to finish. The open that follows checks where the
        // button led.
        tip(21, "md_bind_layout", "充值前请先绑定手机", "md_btn_tips_bind");
        open(LeduBindPhoneActivity.class);
        tip(21, "md_bind_layout", "充值前请先绑定手机", "md_close_btn");
        assertTrue(called[0]); // the pay goes on without a phone
        tip(23, "md_agreement_layout", "请妥善保管您的账号和密码", "md_btn_agreement");
        tip(24, "md_agreement_layout", "平台币可用于游戏内充值消费", "md_btn_agreement");
        tip(26, "md_tryplay_tip_layout", "试玩账号", "md_tv_cancel_tryplay");
        tip(26, "md_tryplay_tip_layout", "试玩账号", "md_tv_confirm_tryplay");
        assertTrue(called[1]);
        tip(27, "md_tryplay_bind_tip_layout", "绑定账号", "md_tv_cancel_tryplay_bind");
        tip(27, "md_tryplay_bind_tip_layout", "绑定账号", "md_tv_confirm_tryplay_bind");
        assertTrue(open(LeduRegisterActivity.class).getIntent().getBooleanExtra("isTourist", false));
        tip(28, "md_realinfo_tip_layout", "实名认证", "md_tv_cancel_realinfo");
        tip(28, "md_realinfo_tip_layout", "实名认证", "md_tv_confirm_realinfo");
        open(LeduChangeRealInfoCheckActivity.class);
        tip(29, "md_set_passwd_layout", "请先绑定手机", "md_btn_tips_set_passwd");
        open(LeduBindPhoneActivity.class);
        // Action 30's text includes the one-key user name.
        tip(30, "md_one_key_register", "用户名：" + user.getPlatformUserName(), "md_btn_one_key_register_tip");

        tip(22, "md_login_layout", "请重新登录", "md_btn_tips_login");
        open(LeduSwitchAccountActivity.class);
        // Action 21 shows the bind layout while logged in and the need-login layout once the user
        // is marked logged out.
        user.setLogin(false);
        tip(21, "md_need_login_layout", "请先登录", "md_btn_tips_need_login");
        open(LeduAutoLoginActivity.class);
    }

    @Test
    public void screensCheckTheirFieldsBeforeSending() throws Exception {
        logInNewPlayer();
        platform().forgetPasswd();
        Activity forget = open(LeduForgetPasswdActivity.class);
        click(forget, "btn_submit");
        assertEquals("用户名不能为空", awaitToast());
        type(forget, "et_username", platform().getUserInfo().getPlatformUserName());
        click(forget, "btn_submit"); // no phone bound: the other way to get help
        open(LeduForgetPasswdNoBindPhoneActivity.class);

        // Each of these screens is built without extras, so the message is the screen's own
        // refusal before any request.
        assertEquals("密码不能为空", submit(LeduSetPasswdActivity.class, "btn_submit"));
        assertEquals("密码不能为空", submit(LeduChangePasswdActivity.class, "btn_submit", "et_current_passwd", "x"));
        assertEquals("密码不能为空", submit(LeduChangeRealInfoCheckActivity.class, "btn_submit"));
        assertEquals("姓名和身份证号不能为空", submit(LeduChangeRealInfoActivity.class, "btn_submit", "et_realname", "张三"));
        // The find screen needs the user name and phone extras. It sends a code when opened, so
        // that toast is taken first.
        Activity find = Robolectric.buildActivity(LeduFindPasswdActivity.class,
                new Intent().putExtra("platform_user_name", "someone").putExtra("mobile", newMobile())).setup().get();
        awaitToast(); // the code is sent as the screen opens
        assertEquals("验证码不能为空", submit(find, "btn_submit"));
        assertEquals("密码不能为空", submit(LeduResetPasswdActivity.class, "btn_submit"));
        assertEquals("两次输入的密码不一致", submit(LeduNewResetPasswdActivity.class, "btn_submit",
                "et_passwd", "abc123", "et_passwd_again", "abc124"));
        // A seven-digit number fails the phone format check before any code is sent.
        assertEquals("请输入正确的手机号码", submit(LeduBindPhoneActivity.class, "get_code_btn", "phone_et", "1234567"));
        assertEquals(app.getString(ResourceUtils.getStringId(app, "change_phone_code")),
                submit(LeduBindPhoneActivity.class, "bind_phone_btn", "phone_et", newMobile()));
        assertEquals(app.getString(ResourceUtils.getStringId(app, "feedback_no_content")),
                submit(LeduFeedbackActivity.class, "submit_btn", "content_et", "  "));
    }

    @Test
    public void serverRefusesWrongPasswordsAndCodes() throws Exception {
        logInNewPlayer();
        // a code for a phone that was never sent one
        assertEquals("验证码错误", submit(LeduBindPhoneActivity.class, "bind_phone_btn", "phone_et", newMobile(), "code_et", "123456"));
        assertEquals("原密码错误", submit(LeduChangePasswdActivity.class, "btn_submit",
                "et_current_passwd", "wrong", "et_new_passwd", "newpass"));
        assertEquals("密码错误", submit(LeduChangeRealInfoCheckActivity.class, "btn_submit", "et_current_passwd", "wrong"));
        // Without first passing the password check, the server treats the real-name change as an
        // expired verification.
        assertEquals("验证已失效，请重新验证", submit(LeduChangeRealInfoActivity.class, "btn_submit",
                "et_realname", "张三", "et_idcard", "110101199001011234"));
        String mobile = bindPhone();
        Activity find = Robolectric.buildActivity(LeduNewFindPasswdActivity.class).setup().get();
        awaitToast(); // the code is sent as the screen opens
        assertEquals("验证码错误", submit(find, "btn_submit", "et_code", "0000000"));
        // The old phone and its real code go in as extras, so only the new phone's code is wrong.
        Intent next = new Intent().putExtra("mobile", mobile).putExtra("code", SdkServer.lastCode(mobile));
        assertEquals("验证码错误", submit(Robolectric.buildActivity(LeduChangePhoneNextActivity.class, next).setup().get(),
                "bind_phone_btn", "phone_et", newMobile(), "code_et", "123456"));
        // The refused change leaves the bound phone as it was.
        assertEquals(mobile, platform().getUserInfo().getBindPhoneNum());
    }

    // ---- the player's hands

    /** A tips dialog for the action: its part and message show, the button acts and closes it. */
    private void tip(int action, String part, String message, String button) throws Exception {
        // Only the named part's direct TextView children are joined, so text nested deeper is not
        // searched.
        Activity tip = Robolectric.buildActivity(LeduTipsDialog.class, new Intent().putExtra("action", action)).setup().get();
        ViewGroup shown = tip.findViewById(ResourceUtils.getViewId(tip, part));
        assertEquals(View.VISIBLE, shown.getVisibility());
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shown.getChildCount(); i++) {
            if (shown.getChildAt(i) instanceof TextView) {
                texts.append(((TextView) shown.getChildAt(i)).getText());
            }
        }
        assertTrue(texts.toString(), texts.toString().contains(message));
        click(tip, button);
        assertTrue(tip.isFinishing());
    }

    /** The toast a screen shows when the button is tapped with these fields typed. */
    private String submit(Class<? extends Activity> screen, String button, String... fields) throws Exception {
        // Builds the screen with no intent extras.
        return submit(Robolectric.buildActivity(screen).setup().get(), button, fields);
    }

    private String submit(Activity screen, String button, String... fields) throws Exception {
        // fields alternates a view id and its text, such as phone_et and 1234567; an odd count
        // throws at fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            type(screen, fields[i], fields[i + 1]);
        }
        click(screen, button);
        return awaitToast();
    }

    // ---- the player's hands

    private static String newMobile() {
        // Eight zero-padded random digits after 139 give 11 digits; 42 gives 13900000042. The same
        // number can come up twice, though rarely.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** A new phone bound to the logged-in player through the bind-phone screen. */
    private String bindPhone() throws Exception {
        String mobile = newMobile();
        platform().bindPhone();
        Activity bind = open(LeduBindPhoneActivity.class);
        type(bind, "phone_et", mobile);
        click(bind, "get_code_btn");
        // The send's toast means the code is already on the server.
        awaitToast();
        type(bind, "code_et", SdkServer.lastCode(mobile));
        click(bind, "bind_phone_btn");
        assertEquals("手机绑定成功", awaitToast());
        return mobile;
    }

    /** The login screen's answer to a user name (or phone) and password. */
    private String logInWith(String name, String password) throws Exception {
        // A fresh login screen with no job behind it. The toast is the server's answer, or the
        // screen's own message if a field is empty.
        Activity login = Robolectric.buildActivity(LeduLoginActivity.class).setup().get();
        type(login, "et_account", name);
        type(login, "et_account_passwd", password);
        click(login, "btn_account_login_submit");
        return awaitToast();
    }

    /** The next screen started (tips that a login shows on the way are passed by), opened. */
    private <T extends Activity> T open(Class<T> screen) throws Exception {
        String started;
        Intent intent;
        do {
            intent = awaitStarted();
            started = intent.getComponent().getClassName();
        } while (!started.equals(screen.getName()) && started.equals(LeduTipsDialog.class.getName()));
        assertEquals(screen.getName(), started);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(ResourceUtils.getViewId(screen, id))).setText(text);
    }

    private static String text(Activity screen, String id) {
        return ((TextView) screen.findViewById(ResourceUtils.getViewId(screen, id))).getText().toString();
    }

    private static boolean shown(Activity screen, String id) {
        return screen.findViewById(ResourceUtils.getViewId(screen, id)).getVisibility() == View.VISIBLE;
    }

    /** A tap, a while after the last one (the SDK drops taps that come within half a second). */
    private static void click(Activity screen, String id) throws Exception {
        Field last = MetaUtils.class.getDeclaredField("lastCallTime");
        last.setAccessible(true);
        // With lastCallTime at 0 the tap guard lets this tap through. Clearing toasts means the
        // next awaitToast reads only this tap's toast.
        last.set(null, 0L);
        ShadowToast.reset();
        screen.findViewById(ResourceUtils.getViewId(screen, id)).performClick();
    }

    private String awaitToast() throws InterruptedException {
        // Runs the looper until any toast exists. Resetting after reading makes the next call wait
        // for a new toast.
        await(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }
}
