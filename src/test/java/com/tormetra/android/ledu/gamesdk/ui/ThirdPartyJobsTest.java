/*
 * Drives the SDK's share and third-party login flows under Robolectric, using the Tencent open
 * SDK's own request and answer classes and the test server's record of share events. Share tests
 * open LeduShareActivity through goShare, click a target, then read the listener's results, the
 * request started toward the WeChat package, or the player's share logs. Login tests tap the QQ or
 * WeChat icons or deliver WXEntryActivity intents built from WeChat answers, then read the U8SDK
 * reports. Helpers that pull started intents consume them in order, so each must follow the step
 * that starts its activity.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.example.sdkserver.SdkServer;
import com.meldatix.hssbk.ledu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tormetra.android.ledu.gamesdk.SdkTestCase;
import com.tormetra.android.ledu.gamesdk.api.LeduShareStatesListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.MetaUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.u8.sdk.LeduSDK;
import com.u8.sdk.U8SDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Share, and QQ and WeChat login, through the QQ stand-in and the real WeChat package. */
public class ThirdPartyJobsTest extends SdkTestCase {

    /**
     * Login results land here as strings, the first starting with onLoginResult and holding the
     * player's uuid; tests poll them with await since they fill in asynchronously.
     */
    private final List<String> reports = U8SDK.getInstance().reports;

    private static View find(Activity screen, String id) {
        return screen.findViewById(ResourceUtils.getViewId(id));
    }

    /** A player's tap, seconds after the last one (the SDK drops a tap within half a second of another). */
    private static void tap(Activity screen, String id) {
        // Zeroing the static lastCallTime makes this click count as a fresh tap; the plain
        // performClick used on the share screens skips that reset.
        ReflectionHelpers.setStaticField(MetaUtils.class, "lastCallTime", 0L);
        find(screen, id).performClick();
    }

    /** The intent with which the WeChat app hands its answer to this app's WXEntryActivity. */
    private Intent fromWeChat(BaseResp answer) {
        // The answer is packed into a Bundle, and MMessageActV2.send then starts an activity in
        // this app's package carrying it, as the WeChat app would.
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent;
        // Intents started earlier, such as the one a share click sends toward WeChat, are drained
        // and dropped until the WXEntryActivity one appears; if none exists,
        // getNextStartedActivity gives null and this line throws.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(WXEntryActivity.class.getName()));
        return intent.putExtra("wx_token_key", args.token);
    }

    /** What the share screen last asked of the WeChat app. */
    private SendMessageToWX.Req sentToWeChat() {
        // Takes the very next started intent, so it must be called straight after the click that
        // addresses WeChat; the package check fails if that click started something else.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return new SendMessageToWX.Req(sent.getExtras());
    }

    /**
     * Each call installs a new listener that appends one word per callback in arrival order, so it
     * must be set before the share it is meant to observe.
     */
    private List<String> shareResults() {
        List<String> results = new ArrayList<>();
        platform().setLeduShareStatesListener(new LeduShareStatesListener() {
            public void shareSuccess() {
                results.add("success");
            }

            public void shareFail() {
                results.add("fail");
            }

            public void shareCancel() {
                results.add("cancel");
            }
        });
        return results;
    }

    /**
     * In these tests type "1" hides QQ and Qzone and sends WeChat a text message, "2" shows QQ but
     * not Qzone, and "4" sends a video.
     */
    private static HashMap<String, String> shareOf(String type) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("shareContentType", type);
        extras.put("shareTitle", "新区开服");
        extras.put("shareContent", "一起来玩");
        extras.put("shareTargetUrl", "https://game.example/share");
        return extras;
    }

    /** The share screen that goShare opens for the logged-in player. */
    private LeduShareActivity shareScreen(String type) throws InterruptedException {
        // For a player who is not logged in, goShare starts LeduTipsDialog instead, and this loop
        // skips that like any other intent ahead of the share screen; setup takes the screen
        // through create, start and resume so its views can be clicked.
        platform().goShare(shareOf(type));
        Intent intent;
        do {
            intent = awaitStarted();
        } while (!intent.getComponent().getClassName().equals(LeduShareActivity.class.getName()));
        return Robolectric.buildActivity(LeduShareActivity.class, intent).setup().get();
    }

    /** The share logs the stand-in got for this player, once there are this many. */
    private List<Map<String, String>> shareLogs(String uuid, int count) throws InterruptedException {
        // The list is cleared on each poll so repeated passes don't pile up the same events; the
        // wait ends only at exactly count entries, so extra logs keep the condition false.
        List<Map<String, String>> logs = new ArrayList<>();
        await(() -> {
            logs.clear();
            SdkServer.events("share").stream().filter(e -> uuid.equals(e.get("uuid"))).forEach(logs::add);
            return logs.size() == count;
        });
        return logs;
    }

    /**
     * Sharing before login brings up the tips dialog with action 21; after login a QQ share
     * reports success at once and is logged, while a WeChat share only hands its request to the
     * WeChat app.
     */
    @Test
    public void shareToQqIsLoggedAndReportedAndWeChatGoesToItsApp() throws Exception {
        List<String> results = shareResults();
        platform().goShare(shareOf("6"));
        Intent tips = awaitStarted();
        assertEquals(LeduTipsDialog.class.getName(), tips.getComponent().getClassName());
        assertEquals(21, tips.getIntExtra("action", 0));

        LeduUserInfo player = logInNewPlayer();
        LeduShareActivity screen = shareScreen("6");
        find(screen, "md_share_qq").performClick();
        assertEquals(Arrays.asList("success"), results);
        Map<String, String> log = shareLogs(player.getUuid(), 1).get(0);
        // QQ is logged as app qq at position 3, with type, title and link taken from shareOf("6").
        assertEquals(Arrays.asList("qq", "3", "6", "新区开服", "https://game.example/share"),
                Arrays.asList(log.get("app"), log.get("position"), log.get("type"), log.get("title"), log.get("link")));
        await(screen::isFinishing);

        // WeChat: the request goes to its app, which is not here, and the screen closes
        LeduShareActivity weChat = shareScreen("6");
        find(weChat, "md_share_wxss").performClick();
        // Unlike the QQ screen, which is awaited above, this one is already finishing when the
        // click returns.
        assertTrue(weChat.isFinishing());
        SendMessageToWX.Req sent = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals("新区开服", sent.message.title);
        // Still one entry: no answer comes back from WeChat here, so the game hears nothing about
        // this share.
        assertEquals(Arrays.asList("success"), results);
    }

    /**
     * Of the four clicks only QQ and Qzone reach the server, so exactly two logs are expected; the
     * WeChat clicks wait on an answer that never comes.
     */
    @Test
    public void shareContentTypesPickTheTargetsAndLoggedType() throws Exception {
        LeduUserInfo player = logInNewPlayer();
        LeduShareActivity text = shareScreen("1");
        assertEquals(View.GONE, find(text, "md_share_qq").getVisibility());
        assertEquals(View.GONE, find(text, "md_share_qzone").getVisibility());
        find(text, "md_share_wxst").performClick();
        SendMessageToWX.Req sent = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals(WXMediaMessage.IMediaObject.TYPE_TEXT, sent.message.getType());

        LeduShareActivity image = shareScreen("2");
        assertEquals(View.VISIBLE, find(image, "md_share_qq").getVisibility());
        assertEquals(View.GONE, find(image, "md_share_qzone").getVisibility());
        find(image, "md_share_qq").performClick();
        LeduShareActivity music = shareScreen("3");
        find(music, "md_share_qzone").performClick();
        LeduShareActivity video = shareScreen("4");
        find(video, "md_share_wxss").performClick();
        assertEquals(WXMediaMessage.IMediaObject.TYPE_VIDEO, sentToWeChat().message.getType());

        List<Map<String, String>> logs = shareLogs(player.getUuid(), 2);
        // QQ on the type "2" screen logs position 3 and type 2; Qzone on the type "3" screen logs
        // position 4 and type 3.
        assertEquals(Arrays.asList("3", "2", "4", "3"), Arrays.asList(logs.get(0).get("position"), logs.get(0).get("type"),
                logs.get(1).get("position"), logs.get(1).get("type")));
    }

    /**
     * Installing a package named com.tencent.mobileqq makes the login screen offer QQ; the account
     * login screen's QQ icon then signs the same user in a second time.
     */
    @Test
    public void qqLoginFromTheLoginScreens() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        LeduSDK.getInstance().login();
        Activity screen = Robolectric.buildActivity(LeduLoginActivity.class, awaitStarted()).setup().get();
        assertEquals(View.GONE, find(screen, "md_login_wx").getVisibility()); // no WeChat app
        tap(screen, "md_login_qq");
        await(() -> !reports.isEmpty());
        LeduUserInfo player = platform().getUserInfo();
        assertEquals("qq", player.getShowNameType());
        assertTrue(reports.get(0).startsWith("onLoginResult") && reports.get(0).contains(player.getUuid()));

        // the account login screen's QQ icon signs the same QQ user in again
        Activity account = Robolectric.buildActivity(LeduAccountLoginActivity.class).setup().get();
        tap(account, "md_login_qq");
        // Waits for a later report that is a login result, not merely for any second report.
        await(() -> reports.size() > 1 && reports.get(reports.size() - 1).startsWith("onLoginResult"));
        assertTrue(reports.get(reports.size() - 1).contains(player.getUuid()));
    }

    /**
     * With neither app installed, both login screens hide the third-party icons, yet an answer
     * delivered straight to WXEntryActivity still signs the player in once its code is accepted.
     */
    @Test
    public void weChatLoginAsTheWeChatAppAnswers() throws Exception {
        Activity account = Robolectric.buildActivity(LeduAccountLoginActivity.class).setup().get();
        assertEquals(View.GONE, find(account, "md_login_wx").getVisibility()); // no WeChat app
        LeduSDK.getInstance().login();
        Activity screen = Robolectric.buildActivity(LeduLoginActivity.class, awaitStarted()).setup().get();
        assertEquals(View.GONE, find(screen, "layout_login_third_party").getVisibility()); // nor QQ

        // a code that WeChat's token service refuses closes the entry screen and signs no one in
        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_OK;
        refused.code = "";
        WXEntryActivity failed = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(refused)).setup().get();
        await(failed::isFinishing);

        SendAuth.Resp signedIn = new SendAuth.Resp();
        signedIn.errCode = BaseResp.ErrCode.ERR_OK;
        signedIn.code = "wx-code-1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(signedIn)).setup().get();
        await(() -> !reports.isEmpty());
        assertTrue(entry.isFinishing());
        LeduUserInfo player = platform().getUserInfo();
        assertEquals("weixin", player.getShowNameType());
        // The display name of a WeChat sign-in starts with this fixed prefix.
        assertTrue(player.getShowName().startsWith("微信用户"));
        assertTrue(reports.get(0).contains(player.getUuid()));
        assertFalse(ShadowToast.showedToast("微信授权已失效，请重新授权")); // the refused code reached no login
    }

    /**
     * Failed auth answers each close WXEntryActivity during setup and sign no one in; share
     * answers map in order, ERR_OK to success, ERR_USER_CANCEL to cancel and ERR_COMM to fail.
     */
    @Test
    public void weChatAnswerCodes() throws Exception {
        // a sign-in that is cancelled, denied or fails closes the entry screen and signs no one in
        for (int code : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_COMM}) {
            SendAuth.Resp answer = new SendAuth.Resp();
            answer.errCode = code;
            answer.code = "wx-code-2";
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(answer)).setup().get().isFinishing());
        }
        // Runs a second of delayed main-thread work first, so a login posted late would still be
        // caught by the check below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(platform().getUserInfo().isLogin());

        // a share's answer reaches the game as success, cancel or failure, and is logged
        LeduUserInfo player = logInNewPlayer();
        List<String> results = shareResults();
        for (int code : new int[] {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
            // This click starts the WeChat-bound intent that fromWeChat then drains past on its
            // way to the entry screen.
            find(shareScreen("6"), "md_share_wxst").performClick();
            SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
            answer.errCode = code;
            Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(answer)).setup();
        }
        assertEquals(Arrays.asList("success", "cancel", "fail"), results);
        // Cancelled and failed answers are logged too, each as app weixin at position 2.
        for (Map<String, String> log : shareLogs(player.getUuid(), 3)) {
            assertEquals(Arrays.asList("weixin", "2"), Arrays.asList(log.get("app"), log.get("position")));
        }
    }
}
