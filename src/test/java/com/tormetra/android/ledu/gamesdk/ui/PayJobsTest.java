/*
 * Drives the plug-in's pay flow end to end under Robolectric, from the game's LeduSDK pay call to
 * the result the game is told. Each pay call starts one screen: login or bind tips, the register
 * screen, or the pay page. openPayPage builds the pay page, fetches its HTML from the URL the web
 * view loaded, and hands the order id to the JavaScript bridge. The tests then replay the page
 * script's calls through that bridge. openPayPage alone sets payWeb, page, orderId and bridge, so
 * script and resultPageStatus only work after it. Outcomes are read from the web view's last
 * loaded URL or from the newest line in U8SDK's reports list, and SdkServer config changes are
 * written back in finally blocks.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.EnvUtils;
import com.example.sdkserver.SdkServer;
import com.meldatix.hssbk.ledu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tormetra.android.ledu.gamesdk.SdkTestCase;
import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.tormetra.android.ledu.gamesdk.http.web.MDJsWrapperApp;
import com.tormetra.android.ledu.gamesdk.http.web.MDJsWrapperUser;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.u8.sdk.LeduSDK;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayJobsTest extends SdkTestCase {

    /**
     * The pay activity built by openPayPage; tests read its webView and post to its handler.
     */
    private LeduPayWeb payWeb;
    /**
     * HTML of the pay page as fetched again from the loaded URL; script() and the order-id lookup
     * search it.
     */
    private String page;
    /**
     * Order id taken from the page's pay_order_id field; SdkServer.orderStatus is keyed by it.
     */
    private String orderId;
    /**
     * The JavaScript interface registered under MDJsWrapperApp.jsClassName; tests call it as the
     * page's script would.
     */
    private MDJsWrapperApp bridge;

    @Test
    public void payOpensThePayPageWithTheSignedOrder() throws Exception {
        String player = player();
        openPayPage(awaitPay());
        Uri url = Uri.parse(shadowOf(payWeb.webView).getLastLoadedUrl());
        // Clearing the query leaves scheme, host and path, so the check does not depend on
        // parameter order.
        assertEquals("https://api.pay.example/order/android/paypage", url.buildUpon().clearQuery().build().toString());
        assertEquals(player, url.getQueryParameter("uuid"));
        assertEquals("g-1", url.getQueryParameter("game_order_id"));
        assertTrue(page.contains("60 gems") && page.contains("6.0 元"));
        // a released (not debuggable) app pays in Alipay's live environment
        assertFalse(EnvUtils.isSandBox());

        // the page's script reads the player's id; another site, opened by a link in the same view, can't
        MDJsWrapperUser user = (MDJsWrapperUser) shadowOf(payWeb.webView).getJavascriptInterface(MDJsWrapperUser.jsClassName);
        assertEquals(player, user.getUuid());
        // Asking the client to follow a link to another site is what makes the uuid read back as
        // null below.
        shadowOf(payWeb.webView).getWebViewClient().shouldOverrideUrlLoading(payWeb.webView, "https://www.example.com/");
        assertNull(user.getUuid());

        // the platform's own pay, without a listener, opens the same page
        LeduOrderInfo order = new LeduOrderInfo();
        order.setPay_money(6);
        platform().pay(game, order);
        assertEquals(LeduPayWeb.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void payAsksToLogInTouristsToRegisterAndPlayersWithNoPhoneToBind() throws Exception {
        View tips = tips(awaitPay());
        assertEquals(View.VISIBLE, tips.findViewById(ResourceUtils.getViewId("md_need_login_layout")).getVisibility());

        // The value put returns is written back in the finally block, so the bind setting holds
        // only for the login inside the try.
        String bindSetting = SdkServer.config().put("pay_bind_mobile", "1");
        try {
            player();
        } finally {
            SdkServer.config().put("pay_bind_mobile", bindSetting);
        }
        tips = tips(awaitPay());
        assertEquals(View.VISIBLE, tips.findViewById(ResourceUtils.getViewId("md_bind_layout")).getVisibility());
        // closing the tips without binding goes on to the pay page
        tips.findViewById(ResourceUtils.getViewId("md_close_btn")).performClick();
        Intent page = awaitStarted();
        assertEquals(LeduPayWeb.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://api.paypage.example/order/android/paypage?"));

        // With an empty platform user name, the next pay starts LeduRegisterActivity flagged
        // isTourist instead of the tips.
        platform().getUserInfo().setPlatformUserName("");
        Intent register = awaitPay();
        assertEquals(LeduRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra("isTourist", false));
    }

    @Test
    public void alipayAnswerShowsTheResultPageAndAnUnpaidOrderEndsAsCancelled() throws Exception {
        player();
        openPayPage(awaitPay());
        bridge.aliPayOnclick(script("ali"));
        // with no Alipay app here, the Alipay package answers a failure
        await(() -> shadowOf(payWeb.webView).getLastLoadedUrl().contains("/order/android/resultpage?"));
        assertEquals("2", resultPageStatus());
        // The order's status was never set, so closing the result window reports the order as
        // cancelled, code 33.
        bridge.closeWindow(1);
        assertEquals("onResult 33 pay cancel", awaitReport());
    }

    @Test
    public void weixinAnswerShowsTheResultPageAndAPaidOrderEndsAsSuccess() throws Exception {
        player();
        openPayPage(awaitPay());
        // Clearing first makes the null check below mean that the WeChat request started nothing
        // at all.
        shadowOf(app).clearNextStartedActivities();
        bridge.weixinPayOnclick(script("wx"));
        // no WeChat app here: the request goes nowhere
        assertNull(shadowOf(app).getNextStartedActivity());

        // WeChat's answer comes back through the entry activity it starts, checksummed as the
        // WeChat package does it
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // Taken from the page's wx object, so the answer carries the same prepay id as the
        // request.
        resp.prepayId = new JSONObject(script("wx")).getString("prepayid");
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Intent intent = new Intent(app, WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(null, 1, "com.tencent.mm"));
        // Building the entry activity delivers the bundle as WeChat would; the result page then
        // shows status 1.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        assertEquals("1", resultPageStatus());

        SdkServer.orderStatus(orderId, 0); // billing has the pay provider's notice
        bridge.closeWindow(1);
        assertEquals("onResult 10 pay success", awaitReport());
    }

    @Test
    public void orderStatusAndThePayAppsAnswerGiveThePayResult() throws Exception {
        player();
        openPayPage(awaitPay());
        // Parallel arrays: order status 0 gives 10 pay success, 1 gives 33 pay cancel, 7 gives 11
        // pay fail, each read when the script closes the window with 1.
        int[] statuses = {0, 1, 7};
        String[] results = {"10 pay success", "33 pay cancel", "11 pay fail"};
        for (int i = 0; i < statuses.length; i++) {
            SdkServer.orderStatus(orderId, statuses[i]);
            bridge.closeWindow(1);
            assertEquals("onResult " + results[i], awaitReport());
        }
        // status 6: the pay app's answer, as the Alipay task hands it on, decides
        SdkServer.orderStatus(orderId, 6);
        String[] alipay = {"9000", "8000", "6001", "4000"};
        String[] pages = {"1", "1", "2", "2"};
        results = new String[] {"10 pay success", "11 pay fail", "33 pay cancel", "11 pay fail"};
        for (int i = 0; i < alipay.length; i++) {
            // Trace: 9000 shows result page 1 and ends 10 success, 8000 shows page 1 but ends 11
            // fail, 6001 shows page 2 and ends 33 cancel, 4000 shows page 2 and ends 11 fail.
            payWeb.handler.obtainMessage(1, "resultStatus={" + alipay[i] + "};memo={};result={}").sendToTarget();
            // The handler runs the message later; the test waits for a non-empty pay status before
            // reading the URL.
            await(() -> platform().getPayStatus() != null && !platform().getPayStatus().isEmpty());
            assertEquals(pages[i], resultPageStatus());
            bridge.closeWindow(1);
            assertEquals("onResult " + results[i], awaitReport());
        }
        // leaving a pay page (its script's closeWindow(0), then the exit dialog's confirm) is no sale
        openPayPage(awaitPay());
        // closeWindow(0) brings up the exit dialog instead of closing, unlike closeWindow(1)
        // above.
        bridge.closeWindow(0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ResourceUtils.getViewId("next_btn")).performClick();
        assertEquals("onResult 33 pay cancel", awaitReport());
        assertTrue(payWeb.isFinishing());
    }

    /** A new player, once the game has the login result (the login's own tips are then started). */
    private String player() throws InterruptedException {
        String uuid = logInNewPlayer().getUuid();
        // Drops the tips the login started, so the next awaitStarted returns the screen that pay
        // opens.
        shadowOf(app).clearNextStartedActivities();
        return uuid;
    }

    /** The game pays through the plug-in; the screen that opens. */
    private Intent awaitPay() throws InterruptedException {
        // The first test finds "g-1" as game_order_id in the page URL and "60 gems" and 6.0 元 in
        // its text.
        LeduSDK.getInstance().pay(new PayParams("g-1", "60 gems", "s1", "hero", 6, "x"));
        return awaitStarted();
    }

    private View tips(Intent intent) {
        assertEquals(LeduTipsDialog.class.getName(), intent.getComponent().getClassName());
        // Both the login tips and the bind tips for pay arrive with action 21; only the visible
        // layout differs.
        assertEquals(21, intent.getIntExtra("action", 0));
        // Returns the decor view so tests can find the tips' layouts and buttons by resource name.
        return Robolectric.buildActivity(LeduTipsDialog.class, intent).setup().get().getWindow().getDecorView();
    }

    /** The pay page opens and loads; its script hands the order id over, as the page does once loaded. */
    private void openPayPage(Intent intent) throws Exception {
        payWeb = Robolectric.buildActivity(LeduPayWeb.class, intent).setup().get();
        // The shadow web view only records URLs, so the page's HTML is fetched again from the same
        // address.
        try (InputStream in = new URL(shadowOf(payWeb.webView).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Group 1 is the value attribute; a page without the field fails the assertTrue.
        Matcher m = Pattern.compile("id=\"pay_order_id\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(m.find());
        orderId = m.group(1);
        bridge = (MDJsWrapperApp) shadowOf(payWeb.webView).getJavascriptInterface(MDJsWrapperApp.jsClassName);
        // Set here because the page's script would hand the id over once loaded; closeWindow and
        // the result checks need it.
        bridge.setOrderId(orderId);
    }

    /** A value the pay page's script holds for its buttons (var wx = {...}, ali = "..."). */
    private String script(String name) throws Exception {
        // Matches the name followed by either a brace object with no nested braces or a
        // double-quoted string; \b stops the name matching the tail of a longer one.
        Matcher m = Pattern.compile("\\b" + name + " = (\\{[^}]*\\}|\"[^\"]*\")").matcher(page);
        assertTrue(m.find());
        // Wrapping in {"v": ...} lets JSONObject parse either form: an object comes back as its
        // JSON text, a string without its quotes.
        return new JSONObject("{\"v\":" + m.group(1) + "}").get("v").toString();
    }

    private String resultPageStatus() {
        Uri url = Uri.parse(shadowOf(payWeb.webView).getLastLoadedUrl());
        // Fails unless the result page is the last URL the web view loaded.
        assertEquals("/order/android/resultpage", url.getPath());
        return url.getQueryParameter("status");
    }

    private String awaitReport() throws InterruptedException {
        List<String> reports = U8SDK.getInstance().reports;
        // The count is taken before waiting, so only a report added after this call ends the wait;
        // the newest report is returned.
        int seen = reports.size();
        await(() -> reports.size() > seen);
        return reports.get(reports.size() - 1);
    }
}
