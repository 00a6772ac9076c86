/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK
 * com.sun.net.httpserver) on a free loopback port that tests and the start driver run in-process.
 * It routes on the URL path alone (the app names one API under several hosts; a setting sends
 * every request here with path and query unchanged), reads the JSON bodies the app posts and
 * answers the envelope {"res":{"errCode":"1"|"-100"|...,"msg":"..."},"data":...}. It works from
 * its state (BackendState, seeded from the class-path resource backend/seed.json): users register
 * and log in, SMS codes are generated per phone and logged, tokens (HTTP header "token") identify
 * users. It also stands in for WeChat's OAuth endpoints, which the app calls directly.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class BackendServer {

    /** A handler gets the exchange, the parsed body and the query; it returns the whole answer. */
    interface Route {
        JsonObject handle(HttpExchange exchange, JsonObject body, Map<String, String> query) throws Exception;
    }

    /** Thrown by a handler to answer the envelope with this code and message. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    // The app's login blob (its Des3 class): 3DES/CBC/PKCS5, first 24 bytes of this key, this IV.
    private static final String DES3_KEY = "REPLACE_WITH_YOUR_24_BYTE_KEY";
    private static final String DES3_IV = "68438310";
    private static final String PHONE_SALT = "_20102011";

    private final HttpServer http;
    final BackendState state;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(HttpServer http, BackendState state) {
        this.http = http;
        this.state = state;
        routes.put("/auth/getSMSCode", this::getSmsCode);
        routes.put("/auth/loginWithVerifyCode", this::loginWithVerifyCode);
        routes.put("/auth/verifyInviteCode", this::verifyInviteCode);
        routes.put("/auth/v1/bandingInviteCode", this::bindInviteCode);
        routes.put("/auth/login", this::loginWithPassword);
        routes.put("/auth/v1/bandingPassword", this::setPassword);
        routes.put("/auth/resetPassword", this::resetPassword);
        routes.put("/auth/wxLogin", this::wxLogin);
        routes.put("/auth/checkWXBind", this::checkWxBind);
        routes.put("/sns/oauth2/access_token", this::wxAccessToken);
        routes.put("/sns/userinfo", this::wxUserInfo);
        AppRoutes.install(this, routes);
        GoodsRoutes.install(this, routes);
        TaskRoutes.install(this, routes);
        WithdrawRoutes.install(this, routes);
        NewcomerRoutes.install(this, routes);
        VipGoodsRoutes.install(this, routes);
        VipRoutes.install(this, routes);
        InviteRoutes.install(this, routes);
        BoostRoutes.install(this, routes);
        MineListRoutes.install(this, routes);
        WalletRoutes.install(this, routes);
        ShopOrderRoutes.install(this, routes);
        SettingRoutes.install(this, routes);
        SecurityRoutes.install(this, routes);
        MineRoutes.install(this, routes);
        ShopRoutes.install(this, routes);
        ShopShareRoutes.install(this, routes);
        ShopStoreRoutes.install(this, routes);
        BroadcastDetailRoutes.install(this, routes);
        BroadcastRoutes.install(this, routes);
        DetailRoutes.install(this, routes);
        FreeOrderRoutes.install(this, routes);
        AddressRoutes.install(this, routes);
        FreeRoutes.install(this, routes);
        ShareRoutes.install(this, routes);
        BuyRoutes.install(this, routes);
        CommentRoutes.install(this, routes);
        StoreRoutes.install(this, routes);
        CheckInRoutes.install(this, routes);
        RegisterRoutes.install(this, routes);
        PageRoutes.install(this, routes);
        LogRoutes.install(this, routes);
        http.createContext("/", this::dispatch);
    }

    // ---- public API ----

    /** Binds 127.0.0.1 on a free port, loads backend/seed.json and starts serving. */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("class-path resource backend/seed.json not found");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            BackendServer server = new BackendServer(http, new BackendState(seed));
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to that phone, as the SMS gateway's log shows it, or null. */
    public synchronized String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** A copy of the stored user record for that phone (private fields included), or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = state.userByPhone(phone);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of what the stand-in stores under that key of its data (e.g. "freeOrders"), or null. */
    public synchronized JsonElement stored(String key) {
        JsonElement e = state.seed.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** Logs that phone's user in, as the login endpoints do: the answer's data {token, user}. */
    public synchronized String session(String phone) {
        return loggedIn(registeredUser(phone)).get("data").toString();
    }

    // ---- plumbing ----

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            Route route = routes.get(exchange.getRequestURI().getPath());
            if (route == null) {
                status = 404;
                answer = envelope("404", "接口不存在", null);
            } else {
                JsonObject body = parseBody(exchange);
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                synchronized (this) {
                    answer = route.handle(exchange, body, query);
                }
                if (answer == null) return; // the route sent its own answer (a page)
            }
        } catch (Failure f) {
            answer = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = envelope("0", "服务器异常", null);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject parseBody(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) return new JsonObject(); // the route reads the parts
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Failure("0", "请求参数错误");
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject res = new JsonObject();
        res.addProperty("errCode", code);
        res.addProperty("msg", msg);
        JsonObject out = new JsonObject();
        out.add("res", res);
        if (data != null) out.add("data", data);
        return out;
    }

    static JsonObject ok(JsonElement data) {
        return envelope("1", "成功", data == null ? new JsonObject() : data);
    }

    static Failure fail(String msg) {
        return new Failure("0", msg);
    }

    /** The user whose token the request carries in the header "token"; otherwise answers -100. */
    JsonObject requireUser(HttpExchange exchange) {
        JsonObject user = state.userByToken(exchange.getRequestHeaders().getFirst("token"));
        if (user == null) throw new Failure("-100", "登录已失效,请重新登录");
        return user;
    }

    /** Logs the user in: a fresh token and the user as the app sees it. */
    JsonObject loggedIn(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", state.issueToken(user));
        data.add("user", BackendState.publicUser(user));
        return ok(data);
    }

    static String field(JsonObject body, String key) {
        return BackendState.str(body, key).trim();
    }

    static String phone(JsonObject body) {
        String phone = field(body, "mobile");
        if (phone.isEmpty()) throw fail("请输入您的手机号码");
        if (!PHONE.matcher(phone).matches()) throw fail("请输入正确的手机号码");
        return phone;
    }

    /** Checks the code sent under either name against the phone's last code; "" when none sent. */
    String checkCodeIfSent(JsonObject body, String phone) {
        String code = field(body, "code");
        if (code.isEmpty()) code = field(body, "SMSCode");
        if (!code.isEmpty() && !code.equals(state.lastSmsCode(phone))) throw fail("验证码错误");
        return code;
    }

    void checkCode(JsonObject body, String phone) {
        if (checkCodeIfSent(body, phone).isEmpty()) throw fail("请输入验证码");
    }

    /** Decodes the app's Des3 blob (Base64 of 3DES/CBC/PKCS5 over a JSON object). */
    static JsonObject decodeBlob(String blob) {
        try {
            byte[] key = DES3_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key)),
                    new IvParameterSpec(DES3_IV.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(blob));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw fail("参数错误");
        }
    }

    /** The phone in a blob's "a" (phone + salt). */
    static String blobPhone(JsonObject blob) {
        String a = BackendState.str(blob, "a");
        if (!a.endsWith(PHONE_SALT)) throw fail("参数错误");
        String phone = a.substring(0, a.length() - PHONE_SALT.length());
        if (!PHONE.matcher(phone).matches()) throw fail("请输入正确的手机号码");
        return phone;
    }

    /** The password md5 in a blob's "b". */
    static String blobPassword(JsonObject blob) {
        String b = BackendState.str(blob, "b");
        if (b.isEmpty()) throw fail("请输入密码");
        return b.toLowerCase();
    }

    JsonObject registeredUser(String phone) {
        JsonObject user = state.userByPhone(phone);
        if (user == null) throw fail("该手机号未注册");
        return user;
    }

    // ---- /auth endpoints ----

    private JsonObject getSmsCode(HttpExchange ex, JsonObject body, Map<String, String> q) {
        state.sendSms(phone(body), field(body, "type"));
        return ok(null);
    }

    private JsonObject loginWithVerifyCode(HttpExchange ex, JsonObject body, Map<String, String> q) {
        String phone = phone(body);
        checkCode(body, phone);
        JsonObject user = state.userByPhone(phone);
        if (user != null) return loggedIn(user);
        JsonObject data = new JsonObject();   // not registered: the caller offers the invite-code step
        data.addProperty("mobile", phone);
        return ok(data);
    }

    private JsonObject verifyInviteCode(HttpExchange ex, JsonObject body, Map<String, String> q) {
        String code = field(body, "inviteCode");
        if (code.isEmpty()) throw fail("请输入邀请码");
        JsonObject inviter = state.userByInviteCode(code);
        if (inviter == null) {
            JsonObject data = new JsonObject();   // no nickName: the caller shows "未识别的邀请码"
            data.addProperty("inviteCode", code);
            return ok(data);
        }
        JsonObject data = BackendState.publicUser(inviter);
        data.remove("mobileNumber");
        return ok(data);
    }

    private JsonObject bindInviteCode(HttpExchange ex, JsonObject body, Map<String, String> q) {
        String phone = phone(body);
        checkCodeIfSent(body, phone);   // callers send it as code, as SMSCode, or (one-key login) not at all
        String openId = field(body, "openId");
        JsonObject owner = state.userByOpenId(openId);
        JsonObject user = state.userByPhone(phone);
        if (owner != null && owner != user) throw fail("该微信已绑定其他手机号");
        if (user == null) {
            String type = field(body, "registerType");
            Integer registerType = type.matches("\\d{1,9}") ? Integer.valueOf(type) : null;
            user = state.register(phone, field(body, "inviteCode"), openId, registerType);
        } else if (!openId.isEmpty()) {
            if (!BackendState.str(user, "openId").isEmpty() && !openId.equals(BackendState.str(user, "openId"))) {
                throw fail("该手机号已绑定其他微信");
            }
            state.bindOpenId(user, openId);
        }
        return loggedIn(user);
    }

    private JsonObject loginWithPassword(HttpExchange ex, JsonObject body, Map<String, String> q) {
        JsonObject blob = decodeBlob(field(body, "auth"));
        JsonObject user = registeredUser(blobPhone(blob));
        String stored = BackendState.str(user, "passwordMd5");
        if (stored.isEmpty()) {
            JsonObject data = new JsonObject();   // no password yet: the caller offers to set one
            data.addProperty("pwdState", 0);
            return ok(data);
        }
        if (!stored.equalsIgnoreCase(blobPassword(blob))) throw fail("密码错误");
        return loggedIn(user);
    }

    private JsonObject setPassword(HttpExchange ex, JsonObject body, Map<String, String> q) {
        JsonObject blob = decodeBlob(field(body, "auth"));
        String phone = blobPhone(blob);
        String password = blobPassword(blob);
        checkCode(body, phone);
        JsonObject user = registeredUser(phone);
        user.addProperty("passwordMd5", password);
        return loggedIn(user);
    }

    private JsonObject resetPassword(HttpExchange ex, JsonObject body, Map<String, String> q) {
        String phone = phone(body);
        String password = blobPassword(decodeBlob(field(body, "password")));
        checkCode(body, phone);
        JsonObject user = registeredUser(phone);
        user.addProperty("passwordMd5", password);
        return loggedIn(user);
    }

    private JsonObject wxLogin(HttpExchange ex, JsonObject body, Map<String, String> q) {
        String openId = field(body, "openId");
        if (openId.isEmpty()) throw fail("参数错误");
        JsonObject user = state.userByOpenId(openId);
        if (user != null) return loggedIn(user);
        state.rememberWxProfile(openId, body);
        JsonObject data = new JsonObject();   // no user bound: the caller asks for a phone to bind
        data.addProperty("openId", openId);
        return ok(data);
    }

    private JsonObject checkWxBind(HttpExchange ex, JsonObject body, Map<String, String> q) {
        String phone = phone(body);
        String openId = field(body, "openId");
        if (openId.isEmpty()) throw fail("参数错误");
        checkCode(body, phone);
        JsonObject user = state.userByPhone(phone);
        JsonObject owner = state.userByOpenId(openId);
        if (owner != null && owner != user) throw fail("该微信已绑定其他手机号");
        if (user == null) {
            JsonObject data = new JsonObject();   // not registered: the invite-code step registers it with openId
            data.addProperty("mobile", phone);
            data.addProperty("openId", openId);
            return ok(data);
        }
        String bound = BackendState.str(user, "openId");
        if (!bound.isEmpty() && !bound.equals(openId)) throw fail("该手机号已绑定其他微信");
        state.bindOpenId(user, openId);
        return loggedIn(user);
    }

    // ---- WeChat OAuth stand-in (plain JSON, no envelope) ----

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private JsonObject wxAccessToken(HttpExchange ex, JsonObject body, Map<String, String> q) {
        String code = q.getOrDefault("code", "");
        if (code.isEmpty() || !"authorization_code".equals(q.get("grant_type"))) {
            return wxError(40029, "invalid code");
        }
        String openId = state.wxOpenIdForCode(code);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", state.wxAccessToken(openId));
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", state.wxAccessToken(openId));
        o.addProperty("openid", openId);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", BackendState.wxUnionId(openId));
        return o;
    }

    private JsonObject wxUserInfo(HttpExchange ex, JsonObject body, Map<String, String> q) {
        String openId = state.wxOpenIdByAccessToken(q.get("access_token"));
        if (openId == null || !openId.equals(q.get("openid"))) return wxError(40001, "invalid credential");
        JsonObject o = new JsonObject();
        o.addProperty("openid", openId);
        o.addProperty("nickname", "微信用户" + openId.substring(openId.length() - 4));
        o.addProperty("sex", 1);
        o.addProperty("headimgurl", "");
        o.addProperty("unionid", BackendState.wxUnionId(openId));
        return o;
    }
}
