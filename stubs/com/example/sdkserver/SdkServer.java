// Stand-in for the SDK's own game server and sign-in service (the https://*.example hosts that the
// code names) and for WeChat's OAuth API (api.weixin.qq.com): one HTTPS server on 127.0.0.1:443
// that keeps accounts, sessions, phone codes, orders and versions in memory and answers each call
// from what the client sent. The code's URLs stay as written: runs and tests pass
// -Djdk.net.hosts.file=stubs/hosts and -Djavax.net.ssl.trustStore=stubs/truststore.p12.
package com.example.sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every request goes through handle. Paths under /download/ get the bytes that publishVersion
 * generated, whole or from a "bytes=N-" offset. Any other path merges the query and body form
 * fields, with the body winning on a shared key, and runs the matching API entry while holding the
 * STORE lock. A Fail comes back as a {code, msg, data} envelope with HTTP 200, or as an error page
 * for paths ending in "page". A path with no entry gets HTTP 404. Most account calls look up the
 * ssid that login issued, which lasts 30 days, and the static hooks (lastCode, orderStatus,
 * publishVersion, account, events) read or change those same shared tables.
 */
public final class SdkServer {

    // Robolectric loads this class once per sandbox class loader: the started flag and the data
    // live in System.getProperties(), so the port is bound once and every copy sees one store.
    private static final String KEY = "com.example.sdkserver";
    private static final Map<String, Object> STORE = store();
    private static final Map<String, Map<String, String>> ACCOUNTS = table("accounts"); // uuid ->
    private static final Map<String, Map<String, String>> ORDERS = table("orders");     // order id ->
    private static final Map<String, Map<String, String>> VERSIONS = table("versions"); // code ->
    private static final Map<String, Map<String, String>> EVENTS = table("events");     // activations, records, feedback, shares
    private static final Map<String, String> SESSIONS = table("sessions"); // ssid -> uuid
    private static final Map<String, String> CODES = table("codes");       // mobile -> last code sent
    private static final Map<String, String> TOKENS = table("tokens");     // token -> purpose:subject
    private static final Map<String, String> WX_TOKENS = table("wx");      // WeChat access token -> openid
    private static final Map<String, byte[]> FILES = table("files");       // download name -> bytes
    private static final Map<String, String> CONFIG = table("config");
    private static final String HEX = "0123456789abcdef", DIGITS = "0123456789";
    private static final String ALNUM = "abcdefghijkmnpqrstuvwxyz23456789";
    private static final String[] FIELDS = {"platformUserName", "password", "mobile", "realName", "idCard",
            "nickname", "headimg", "qq", "weixin", "device", "roles", "status", "expireTime"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private interface Api {
        Object call(Map<String, String> p);
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Map<String, Api> API = new HashMap<>();

    static {
        synchronized (STORE) {
            CONFIG.putIfAbsent("pay_bind_mobile", "0");
            CONFIG.putIfAbsent("one_key_reg", "1");
            CONFIG.putIfAbsent("qq_open", "1");
            CONFIG.putIfAbsent("weixin_open", "1");
            CONFIG.putIfAbsent("ad_stat_open", "0");
            CONFIG.putIfAbsent("update_open", "1"); // "0": the version check answers an error
            CONFIG.putIfAbsent("qq_app", "1" + random(DIGITS, 9));
            CONFIG.putIfAbsent("qq_app_key", random(ALNUM, 16));
            CONFIG.putIfAbsent("weixin_app", "wx" + random(HEX, 16));
            CONFIG.putIfAbsent("weixin_app_key", random(HEX, 32));
            CONFIG.putIfAbsent("weixin_partner", "1" + random(DIGITS, 9));
            CONFIG.putIfAbsent("ad_stat_app_key", random(HEX, 32));
        }
        API.put("/android/common/inits", p -> ok("ok", obj(
                "game_cfg", obj("pay_bind_mobile", CONFIG.get("pay_bind_mobile"), "one_key_reg", CONFIG.get("one_key_reg")),
                "game_other_cfg", obj("qq_open", CONFIG.get("qq_open"), "weixin_open", CONFIG.get("weixin_open"),
                        "ad_stat_open", CONFIG.get("ad_stat_open"), "qq_app", wrap("qq_app"), "qq_app_key", wrap("qq_app_key"),
                        "weixin_app", wrap("weixin_app"), "weixin_app_key", wrap("weixin_app_key"),
                        "ad_stat_app_key", wrap("ad_stat_app_key")))));
        API.put("/android/user/activate", p -> {
            log("activate", p);
            return ok("激活成功", obj());
        });
        API.put("/android/user/play", p -> {
            // one tourist account per device, until it is registered or bound
            Map<String, String> a = find("device", v(p, "device"));
            if (a == null) {
                a = newAccount("tourist");
                a.put("device", v(p, "device"));
            }
            return login(a, "试玩登录成功");
        });
        API.put("/android/user/check", p -> {
            Map<String, String> a = byName(v(p, "user"));
            check(a != null, 404, "账号不存在");
            if (!v(p, "code").isEmpty()) {
                code(a.get("mobile"), v(p, "code"));
            }
            return ok("ok", obj());
        });
        API.put("/android/user/login", p -> login(session(p), "登录成功"));
        API.put("/android/user/info", p -> ok("ok", info(session(p))));
        API.put("/android/user/createRole", p -> {
            Map<String, String> a = session(p);
            check(!v(p, "role_name").isEmpty(), 400, "角色名不能为空");
            a.put("roles", a.get("roles").isEmpty() ? v(p, "role_name") : a.get("roles") + "," + v(p, "role_name"));
            return ok("ok", obj());
        });
        API.put("/user/user/record", p -> {
            session(p).put("status", v(p, "status"));
            log("record", p);
            return ok("ok", obj());
        });
        API.put("/user/version/check", p -> {
            check(!"0".equals(CONFIG.get("update_open")), 503, "版本服务维护中");
            check(v(p, "version").matches("\\d+"), 400, "版本号错误");
            int mine = Integer.parseInt(v(p, "version"));
            Map<String, String> newest = null;
            boolean forced = false;
            for (Map<String, String> ver : VERSIONS.values()) {
                int code = Integer.parseInt(ver.get("version"));
                if (code > mine) {
                    forced |= "1".equals(ver.get("forced"));
                    newest = newest == null || code > Integer.parseInt(newest.get("version")) ? ver : newest;
                }
            }
            if (newest == null) {
                return ok("已是最新版本", obj("force", 0, "version", mine, "url", "", "size", "", "versionName", "", "log", ""));
            }
            return ok("发现新版本", obj("force", forced ? 1 : 2, "version", Integer.parseInt(newest.get("version")),
                    "url", newest.get("url"), "size", newest.get("size"), "versionName", newest.get("versionName"),
                    "log", newest.get("log")));
        });
        API.put("/user/suggest/post", p -> {
            check(ACCOUNTS.containsKey(v(p, "uuid")), 401, "登录已失效，请重新登录");
            check(!v(p, "suggest").trim().isEmpty(), 400, "反馈内容不能为空");
            log("suggest", p);
            return ok("提交成功", obj());
        });
        API.put("/android/user/changepwd", p -> {
            Map<String, String> a = session(p);
            check(!a.get("password").isEmpty() && a.get("password").equals(v(p, "old_password")), 400, "原密码错误");
            a.put("password", password(v(p, "new_password")));
            return ok("密码修改成功", obj());
        });
        API.put("/android/user/setpwd", p -> {
            Map<String, String> a = session(p);
            a.put("password", password(v(p, "password")));
            if (a.get("platformUserName").isEmpty()) {
                a.put("platformUserName", first(a.get("mobile"), a.get("userName")));
            }
            return ok("密码设置成功", obj("platformUserName", a.get("platformUserName")));
        });
        API.put("/android/user/checkpwd", p -> {
            Map<String, String> a = session(p);
            check(!a.get("password").isEmpty() && a.get("password").equals(v(p, "password")), 400, "密码错误");
            return ok("ok", obj("token", issue("real:" + a.get("uuid"))));
        });
        API.put("/android/user/changerealinfo", p -> {
            Map<String, String> a = session(p);
            // a QQ or WeChat account has no password to check first, so it comes without a token
            if (!a.get("password").isEmpty()) {
                token(v(p, "token"), "real:" + a.get("uuid"));
            }
            check(!v(p, "name").trim().isEmpty(), 400, "姓名不能为空");
            check(v(p, "idcard").matches("\\d{15}|\\d{17}[\\dXx]"), 400, "身份证号格式错误");
            TOKENS.remove(v(p, "token"));
            a.put("realName", v(p, "name").trim());
            a.put("idCard", v(p, "idcard"));
            return ok("实名信息已保存", obj());
        });
        API.put("/android/username/login", p -> {
            Map<String, String> a = byName(v(p, "platform_user_name"));
            check(a != null && !a.get("password").isEmpty() && a.get("password").equals(v(p, "password")), 400,
                    "用户名或密码错误");
            return login(bindTourist(p, a), "登录成功");
        });
        API.put("/android/username/reg", p -> {
            check(!v(p, "platform_user_name").trim().isEmpty(), 400, "用户名不能为空");
            check(byName(v(p, "platform_user_name")) == null, 409, "用户名已存在");
            String password = password(v(p, "password"));
            Map<String, String> a = touristOrNew(p, "ledu");
            a.put("platformUserName", v(p, "platform_user_name"));
            a.put("password", password);
            return login(a, "注册成功");
        });
        API.put("/android/username/onekeyreg", p -> {
            Map<String, String> a = newAccount("ledu");
            String name = a.get("userName");
            while (byName(name) != null) {
                name = "ld" + random(DIGITS, 8);
            }
            a.put("platformUserName", name);
            a.put("password", random(ALNUM, 8));
            Map<String, Object> reply = login(a, "注册成功");
            data(reply).put("password", a.get("password"));
            return reply;
        });
        API.put("/android/username/mobilecheck", p -> {
            Map<String, String> a = find("platformUserName", v(p, "platform_user_name"));
            check(a != null, 404, "账号不存在");
            return ok("ok", obj("mobile", a.get("mobile")));
        });
        API.put("/android/username/findpwd", p -> {
            Map<String, String> a = find("platformUserName", v(p, "platform_user_name"));
            check(a != null, 404, "账号不存在");
            check(!a.get("mobile").isEmpty(), 400, "该账号未绑定手机");
            code(a.get("mobile"), v(p, "code"));
            return ok("ok", obj("pwd_token", issue("pwd:" + a.get("uuid"))));
        });
        API.put("/android/username/setpwd", p -> {
            Map<String, String> a = find("platformUserName", v(p, "platform_user_name"));
            check(a != null, 404, "账号不存在");
            return resetPassword(a, p);
        });
        API.put("/android/username/newfindpwd", p -> {
            Map<String, String> a = session(p);
            check(!a.get("mobile").isEmpty(), 400, "该账号未绑定手机");
            code(a.get("mobile"), v(p, "code"));
            return ok("ok", obj("pwd_token", issue("pwd:" + a.get("uuid"))));
        });
        API.put("/android/username/newsetpwd", p -> resetPassword(session(p), p));
        API.put("/android/mobile/send", p -> {
            String mobile = v(p, "mobile");
            check(mobile.matches("\\d{11}"), 400, "手机号格式错误");
            CODES.put(mobile, random(DIGITS, 6));
            // the stand-in's text message: the code is printed, and tests read it with lastCode
            System.out.println("[sdkserver] code for " + mobile + ": " + CODES.get(mobile));
            return ok("验证码已发送", obj());
        });
        API.put("/android/mobile/login", p -> {
            code(v(p, "mobile"), v(p, "code"));
            Map<String, String> a = find("mobile", v(p, "mobile"));
            if (a == null) {
                a = touristOrNew(p, "mobile");
                a.put("mobile", v(p, "mobile"));
            }
            return login(bindTourist(p, a), "登录成功");
        });
        API.put("/android/mobile/newreg_step1", p -> {
            code(v(p, "mobile"), v(p, "code"));
            check(byName(v(p, "mobile")) == null, 409, "该手机号已注册");
            return ok("ok", obj("token", issue("reg:" + v(p, "mobile"))));
        });
        API.put("/android/mobile/newreg_step2", p -> {
            token(v(p, "token"), "reg:" + v(p, "mobile"));
            check(byName(v(p, "mobile")) == null, 409, "该手机号已注册");
            String password = password(v(p, "password"));
            Map<String, String> a = touristOrNew(p, "mobile");
            a.put("mobile", v(p, "mobile"));
            a.put("platformUserName", v(p, "mobile"));
            a.put("password", password);
            Map<String, Object> reply = login(a, "注册成功");
            data(reply).put("token", v(p, "token"));
            return reply;
        });
        API.put("/android/mobile/bind", p -> {
            Map<String, String> a = session(p);
            check(a.get("mobile").isEmpty(), 409, "该账号已绑定手机");
            check(byName(v(p, "mobile")) == null, 409, "该手机号已被其他账号使用");
            code(v(p, "mobile"), v(p, "code"));
            a.put("mobile", v(p, "mobile"));
            return ok("绑定成功", obj());
        });
        API.put("/android/mobile/verify", p -> {
            Map<String, String> a = session(p);
            check(!a.get("mobile").isEmpty() && a.get("mobile").equals(v(p, "mobile")), 400, "手机号与绑定的不一致");
            code(v(p, "mobile"), v(p, "code"));
            return ok("验证成功", obj());
        });
        API.put("/android/mobile/change", p -> {
            Map<String, String> a = session(p);
            check(!a.get("mobile").isEmpty() && a.get("mobile").equals(v(p, "old_mobile")), 400, "原手机号与绑定的不一致");
            code(v(p, "old_mobile"), v(p, "old_code"));
            code(v(p, "new_mobile"), v(p, "new_code"));
            check(byName(v(p, "new_mobile")) == null, 409, "该手机号已被其他账号使用");
            a.put("mobile", v(p, "new_mobile"));
            return ok("更换成功", obj());
        });
        API.put("/android/qq/login", p -> {
            check(!v(p, "unionid").isEmpty() && !v(p, "access_token").isEmpty(), 400, "QQ授权信息缺失");
            return login(thirdParty(p, "qq", v(p, "unionid"), ""), "登录成功");
        });
        API.put("/android/weixin/login", p -> {
            String openid = v(p, "openid");
            check(!openid.isEmpty() && openid.equals(WX_TOKENS.get(v(p, "access_token"))), 401, "微信授权已失效，请重新授权");
            return login(thirdParty(p, "weixin", openid, first(v(p, "nickname"), wxName(openid))), "登录成功");
        });
        API.put("/android/common/sharelog", p -> {
            session(p);
            log("share", p);
            return ok("ok", obj());
        });
        API.put("/order/android/recentstatus", p -> {
            Map<String, String> a = session(p);
            Map<String, String> o = ORDERS.get(v(p, "order_id"));
            check(o != null && o.get("uuid").equals(a.get("uuid")), 404, "订单不存在");
            return ok("ok", obj("status", Integer.parseInt(o.get("status"))));
        });
        API.put("/order/android/paypage", p -> {
            Map<String, String> a = session(p);
            check(v(p, "pay_money").matches("\\d+(\\.\\d+)?") && Double.parseDouble(v(p, "pay_money")) > 0, 400, "金额错误");
            // status as the order status call answers it: 1 = not paid (read as cancelled), 0 = paid
            String id = String.format("%d%04d", now(), ORDERS.size() + 1);
            Map<String, String> o = new HashMap<>();
            for (String f : new String[] {"game_order_id", "server_id", "role_name", "pay_money", "desc", "extra"}) {
                o.put(f, v(p, f));
            }
            o.put("order_id", id);
            o.put("uuid", a.get("uuid"));
            o.put("status", "1");
            ORDERS.put(id, o);
            // the two pay apps' order forms, for the page's bridges to hand on
            Map<String, Object> wx = obj("appid", CONFIG.get("weixin_app"), "noncestr", random(HEX, 32), "package", "Sign=WXPay",
                    "partnerid", CONFIG.get("weixin_partner"), "prepayid", "wx" + id, "timestamp", String.valueOf(now()));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> e : new TreeMap<>(wx).entrySet()) {
                signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            wx.put("sign", md5(signed + "key=" + CONFIG.get("weixin_app_key")).toUpperCase());
            String ali = "out_trade_no=" + id + "&total_amount=" + v(p, "pay_money") + "&subject="
                    + URLEncoder.encode(v(p, "desc"), StandardCharsets.UTF_8);
            return page("支付", "<input type=\"hidden\" id=\"pay_order_id\" value=\"" + id + "\">"
                    + "<p>" + html(v(p, "desc")) + "</p><p>金额：" + html(v(p, "pay_money")) + " 元</p>"
                    + "<script>var wx = " + json(wx) + ", ali = " + json(ali) + ";</script>"
                    + "<button onclick=\"MDGameSdkApp.weixinPayOnclick(JSON.stringify(wx))\">微信支付</button>"
                    + "<button onclick=\"MDGameSdkApp.aliPayOnclick(ali)\">支付宝支付</button>"
                    + "<button onclick=\"MDGameSdkApp.closeWindow(1)\">支付完成</button>"
                    + "<button onclick=\"MDGameSdkApp.closeWindow(0)\">取消</button>");
        });
        API.put("/order/android/resultpage", p -> {
            session(p);
            // only shows the pay app's result as the client tells it: the order stays as billing has it
            String title = first(v(p, "msg_title"), "1".equals(v(p, "status")) ? "支付成功" : "支付失败");
            return page(title, "<h3>" + html(title) + "</h3><p>" + html(v(p, "msg")) + "</p>");
        });
        // WeChat's OAuth API: its own answers, no envelope
        API.put("/sns/oauth2/access_token", p -> {
            if (!v(p, "appid").equals(CONFIG.get("weixin_app"))) {
                return obj("errcode", 40013, "errmsg", "invalid appid");
            }
            if (!v(p, "secret").equals(CONFIG.get("weixin_app_key"))) {
                return obj("errcode", 40125, "errmsg", "invalid appsecret");
            }
            // Any non-empty code passes, and the same code text can be sent again for the same
            // openid, unlike WeChat, where an authorization code is good for one use only;
            // grant_type is not read here, while WeChat requires authorization_code.
            if (v(p, "code").isEmpty()) {
                return obj("errcode", 40029, "errmsg", "invalid code");
            }
            // the stand-in has no WeChat app behind the code: one code text stands for one user
            String openid = "o" + md5(v(p, "appid") + v(p, "code")).substring(0, 27);
            // The token is stored with no end time, so it stays valid for the whole run although
            // expires_in says 7200 seconds, unlike WeChat, whose access tokens lapse after that;
            // the refresh_token is not stored, and no refresh endpoint is served.
            String token = random(HEX, 32);
            WX_TOKENS.put(token, openid);
            return obj("access_token", token, "expires_in", 7200, "refresh_token", random(HEX, 32), "openid", openid,
                    "scope", "snsapi_userinfo", "unionid", "u" + md5("union" + openid).substring(0, 27));
        });
        API.put("/sns/userinfo", p -> {
            String openid = v(p, "openid");
            if (openid.isEmpty() || !openid.equals(WX_TOKENS.get(v(p, "access_token")))) {
                return obj("errcode", 40001, "errmsg", "invalid credential");
            }
            // Place fields and headimgurl are always empty and sex is always 0, and lang is not
            // read, unlike WeChat, which fills these from the user's profile.
            return obj("openid", openid, "nickname", wxName(openid), "sex", 0, "province", "", "city", "", "country", "",
                    "headimgurl", "", "unionid", "u" + md5("union" + openid).substring(0, 27));
        });
    }

    private SdkServer() {
    }

    /** Binds 127.0.0.1:443 once per JVM; later calls, from any class loader, do nothing. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(KEY + ".started") != null) {
                return;
            }
            try {
                char[] password = "changeit".toCharArray();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(System.getProperty(KEY + ".keystore", "stubs/sdkserver.p12"))) {
                    keys.load(in, password);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, password);
                // the first provider's TLS: under Robolectric that is Conscrypt, which the clients
                // use too (the JDK's own TLS then fails to initialise its EC groups)
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.createContext("/", SdkServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "sdkserver");
                    t.setDaemon(true);
                    return t;
                }));
                // the dispatcher thread takes the daemon flag of the thread that starts it, so a
                // test JVM can end while the server runs
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                System.setProperty(KEY + ".started", "here");
            } catch (BindException e) {
                // the port is served already, e.g. by the stand-in started as its own process
                System.setProperty(KEY + ".started", "elsewhere");
            } catch (Exception e) {
                throw new IllegalStateException("SDK server stand-in did not start", e);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[sdkserver] serving https://127.0.0.1:443 (" + System.getProperty(KEY + ".started") + ")");
        Thread.currentThread().join();
    }

    /** The last code sent to this phone number, or null. */
    public static String lastCode(String mobile) {
        return CODES.get(mobile);
    }

    /**
     * Billing's word on an order, as the pay provider's notice would give it; until then an order is
     * not paid (1). The order status call answers it as it is (0 = paid).
     */
    public static void orderStatus(String orderId, int status) {
        synchronized (STORE) {
            ORDERS.get(orderId).put("status", String.valueOf(status));
        }
    }

    /** A copy of an account as the stand-in keeps it (roles, last play record status, ...). */
    public static Map<String, String> account(String uuid) {
        synchronized (STORE) {
            return new HashMap<>(ACCOUNTS.get(uuid));
        }
    }

    /** What the stand-in logged of one kind ("share", "record", "suggest", "activate"), oldest first. */
    public static List<Map<String, String>> events(String kind) {
        synchronized (STORE) {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 1; EVENTS.containsKey(String.valueOf(i)); i++) {
                if (kind.equals(EVENTS.get(String.valueOf(i)).get("kind"))) {
                    list.add(new HashMap<>(EVENTS.get(String.valueOf(i))));
                }
            }
            return list;
        }
    }

    /** The live config that the init call answers with (WeChat app id and secret, switches). */
    public static Map<String, String> config() {
        return CONFIG;
    }

    /** Publishes a version with a small generated package served by the stand-in; returns its URL. */
    public static String publishVersion(int version, String versionName, boolean forced, String log) {
        synchronized (STORE) {
            byte[] apk = new byte[48 * 1024];
            new Random(version).nextBytes(apk);
            String name = "game-" + version + ".apk";
            FILES.put(name, apk);
            Map<String, String> ver = new HashMap<>();
            ver.put("version", String.valueOf(version));
            ver.put("versionName", versionName);
            ver.put("forced", forced ? "1" : "0");
            ver.put("log", log);
            ver.put("url", "https://api.game.example/download/" + name);
            ver.put("size", apk.length / 1024 + "KB");
            VERSIONS.put(String.valueOf(version), ver);
            return ver.get("url");
        }
    }

    private static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                download(x, FILES.get(path.substring("/download/".length())));
                return;
            }
            Map<String, String> p = form(x.getRequestURI().getRawQuery());
            p.putAll(form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            Api api = API.get(path);
            Object reply;
            try {
                check(api != null, 404, "接口不存在");
                synchronized (STORE) {
                    reply = api.call(p);
                }
            } catch (RuntimeException e) {
                int code = e instanceof Fail ? ((Fail) e).code : 500;
                String msg = e instanceof Fail ? e.getMessage() : "服务器错误";
                reply = path.endsWith("page") ? page("错误", "<p>" + html(msg) + "</p>") : obj("code", code, "msg", msg, "data", obj());
            }
            boolean isPage = reply instanceof String;
            byte[] body = (isPage ? (String) reply : json(reply)).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", (isPage ? "text/html" : "application/json") + "; charset=utf-8");
            x.sendResponseHeaders(api == null ? 404 : 200, body.length);
            x.getResponseBody().write(body);
        } finally {
            x.close();
        }
    }

    /** Sends a whole file, or its tail for a "Range: bytes=N-" request. */
    private static void download(HttpExchange x, byte[] file) throws IOException {
        if (file == null) {
            x.sendResponseHeaders(404, -1);
            return;
        }
        String range = x.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from >= file.length) {
            x.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
            x.sendResponseHeaders(416, -1);
            return;
        }
        x.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (from > 0) {
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        x.sendResponseHeaders(from > 0 ? 206 : 200, file.length - from);
        x.getResponseBody().write(file, from, file.length - from);
    }

    // ---- accounts and sessions

    private static Map<String, String> newAccount(String type) {
        Map<String, String> a = new HashMap<>();
        for (String f : FIELDS) {
            a.put(f, "");
        }
        String uuid = String.valueOf(10000001 + ACCOUNTS.size());
        a.put("uuid", uuid);
        a.put("userName", "ld" + uuid);
        a.put("showNameType", type);
        a.put("balance", "0");
        ACCOUNTS.put(uuid, a);
        return a;
    }

    private static Map<String, String> find(String field, String value) {
        for (Map<String, String> a : ACCOUNTS.values()) {
            if (!value.isEmpty() && value.equals(a.get(field))) {
                return a;
            }
        }
        return null;
    }

    /** An account by its login name or its phone number. */
    private static Map<String, String> byName(String name) {
        Map<String, String> a = find("platformUserName", name);
        return a != null ? a : find("mobile", name);
    }

    /** The tourist account of the optional uuid becomes the new account; else a new one is made. */
    private static Map<String, String> touristOrNew(Map<String, String> p, String type) {
        Map<String, String> a = ACCOUNTS.get(v(p, "uuid"));
        if (a == null || !"tourist".equals(a.get("showNameType"))) {
            return newAccount(type);
        }
        a.put("showNameType", type);
        a.put("device", "");
        return a;
    }

    /**
     * A login that sends a tourist's uuid binds that tourist to the account: its roles go over,
     * and the device's try-play no longer returns it.
     */
    private static Map<String, String> bindTourist(Map<String, String> p, Map<String, String> a) {
        Map<String, String> t = ACCOUNTS.get(v(p, "uuid"));
        if (t != null && t != a && "tourist".equals(t.get("showNameType"))) {
            a.put("roles", a.get("roles").isEmpty() || t.get("roles").isEmpty()
                    ? a.get("roles") + t.get("roles") : a.get("roles") + "," + t.get("roles"));
            t.put("roles", "");
            t.put("device", "");
        }
        return a;
    }

    private static Map<String, String> thirdParty(Map<String, String> p, String type, String id, String nickname) {
        Map<String, String> a = find(type, id);
        if (a == null) {
            a = touristOrNew(p, type);
            a.put(type, id);
            a.put("platformUserName", a.get("userName"));
            a.put("nickname", nickname);
        }
        return a;
    }

    private static Map<String, String> session(Map<String, String> p) {
        Map<String, String> a = ACCOUNTS.get(SESSIONS.getOrDefault(v(p, "ssid"), ""));
        check(a != null && (v(p, "uuid").isEmpty() || v(p, "uuid").equals(a.get("uuid")))
                && Long.parseLong(a.get("expireTime")) > now(), 401, "登录已失效，请重新登录");
        return a;
    }

    private static Map<String, Object> login(Map<String, String> a, String msg) {
        String ssid = random(HEX, 32);
        SESSIONS.put(ssid, a.get("uuid"));
        a.put("expireTime", String.valueOf(now() + 30 * 24 * 3600L));
        Map<String, Object> d = info(a);
        d.put("uuid", a.get("uuid"));
        d.put("ssid", ssid);
        d.put("expireTime", Long.parseLong(a.get("expireTime")));
        return ok(msg, d);
    }

    private static Map<String, Object> info(Map<String, String> a) {
        String type = a.get("showNameType");
        String shown = first("qq".equals(type) || "weixin".equals(type) ? a.get("nickname") : "",
                a.get("platformUserName"), a.get("mobile"), a.get("userName"));
        return obj("platformUserName", a.get("platformUserName"), "mobile", a.get("mobile"), "userName", a.get("userName"),
                "balance", Integer.parseInt(a.get("balance")), "hasMobile", a.get("mobile").isEmpty() ? 0 : 1,
                "hasRealInfo", a.get("idCard").isEmpty() ? 0 : 1, "realName", a.get("realName"), "idCard", a.get("idCard"),
                "showName", shown, "showNameType", type, "headimg", a.get("headimg"), "nickname", a.get("nickname"));
    }

    private static Map<String, Object> resetPassword(Map<String, String> a, Map<String, String> p) {
        token(v(p, "pwd_token"), "pwd:" + a.get("uuid"));
        a.put("password", password(v(p, "new_password")));
        TOKENS.remove(v(p, "pwd_token"));
        return login(a, "密码重置成功");
    }

    private static String password(String password) {
        check(!password.isEmpty(), 400, "密码不能为空");
        return password;
    }

    private static void code(String mobile, String code) {
        check(!mobile.isEmpty() && code.equals(CODES.get(mobile)), 400, "验证码错误");
    }

    private static String issue(String purpose) {
        String token = random(HEX, 32);
        TOKENS.put(token, purpose);
        return token;
    }

    private static void token(String token, String purpose) {
        check(purpose.equals(TOKENS.get(token)), 400, "验证已失效，请重新验证");
    }

    private static String wxName(String openid) {
        return "微信用户" + openid.substring(openid.length() - 4);
    }

    private static void log(String kind, Map<String, String> p) {
        Map<String, String> e = new HashMap<>(p);
        e.put("kind", kind);
        e.put("at", String.valueOf(now()));
        EVENTS.put(String.valueOf(EVENTS.size() + 1), e);
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private static Map<String, Object> store() {
        synchronized (System.getProperties()) {
            Object store = System.getProperties().get(KEY + ".store");
            if (store == null) {
                store = new ConcurrentHashMap<String, Object>();
                System.getProperties().put(KEY + ".store", store);
            }
            return (Map<String, Object>) store;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Map<String, T> table(String name) {
        return (Map<String, T>) STORE.computeIfAbsent(name, k -> new ConcurrentHashMap<String, T>());
    }

    private static void check(boolean ok, int code, String msg) {
        if (!ok) {
            throw new Fail(code, msg);
        }
    }

    private static String v(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private static String first(String... values) {
        for (String s : values) {
            if (!s.isEmpty()) {
                return s;
            }
        }
        return "";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, Object> ok(String msg, Map<String, Object> data) {
        return obj("code", 200, "msg", msg, "data", data);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> reply) {
        return (Map<String, Object>) reply.get("data");
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The init call's form of a secret: base64 of six padding characters, the value, six more. */
    private static String wrap(String key) {
        String padded = random(ALNUM, 6) + CONFIG.get(key) + random(ALNUM, 6);
        return Base64.getEncoder().encodeToString(padded.getBytes(StandardCharsets.UTF_8));
    }

    private static String random(String chars, int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) {
            b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return b.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte d : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", d));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> p = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) {
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    /** JSON of maps, numbers and strings; &lt;, &gt; and &amp; are escaped so it fits in a script tag. */
    private static String json(Object o) {
        if (o instanceof Number) {
            return o.toString();
        }
        if (o instanceof Map) {
            StringBuilder b = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(b.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return b.append('}').toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : String.valueOf(o).toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c
                    : c < 0x20 || c == '<' || c == '>' || c == '&' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title></head><body>" + body + "</body></html>";
    }
}
