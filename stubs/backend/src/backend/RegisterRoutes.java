/*
 * Stand-in for the app's backend (see BackendServer): the legacy registration of the old login
 * screens (/auth/checkVerifyCode, /auth/register) and the slider captcha H5 page
 * (/index/smartcaptcha.html) that stands before an SMS code. The real page runs Aliyun's captcha;
 * this one is a plain page whose button tells the server the check passed, and the server then
 * sends the SMS code for the page's mobile and type, as the real page's server does, before the page
 * calls the app's JS bridge lxCaptcha.verifySuccess().
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class RegisterRoutes {

    private static final String CAPTCHA_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>智能验证</title></head>"
            + "<body style=\"text-align:center\"><button id=\"verify\" style=\"font-size:18px;padding:12px 24px\">"
            + "点击按钮开始智能验证</button><p id=\"msg\"></p><script>"
            + "document.getElementById('verify').onclick = function () {"
            + " fetch('/index/smartcaptcha/verify' + location.search, {method: 'POST'})"
            + "  .then(function (r) { return r.json(); })"
            + "  .then(function (j) {"
            + "   if (j.res.errCode === '1') { document.getElementById('msg').textContent = '验证通过';"
            + "    lxCaptcha.verifySuccess(); }"
            + "   else { document.getElementById('msg').textContent = j.res.msg; } });"
            + "};</script></body></html>";

    private RegisterRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        BackendState state = server.state;

        // Step 1 of registration: the code sent for the phone. waitingActive would tell the app the
        // phone already waits with an inviter (it then hides the invite-code row); no phone here
        // waits, so a new phone answers false, and a registered one is refused.
        routes.put("/auth/checkVerifyCode", (ex, body, q) -> {
            String phone = BackendServer.phone(body);
            server.checkCode(body, phone);
            if (state.userByPhone(phone) != null) throw BackendServer.fail("该手机号已注册");
            JsonObject data = new JsonObject();
            data.addProperty("waitingActive", false);
            return BackendServer.ok(data);
        });

        // Step 2: RegisteredSendVO{mobile, code, password=Des3(JSON{b=md5,c}), inviteCode?, openId?}.
        routes.put("/auth/register", (ex, body, q) -> {
            String phone = BackendServer.phone(body);
            String password = BackendServer.blobPassword(BackendServer.decodeBlob(BackendServer.field(body, "password")));
            server.checkCode(body, phone);
            if (state.userByPhone(phone) != null) throw BackendServer.fail("该手机号已注册");
            String openId = BackendServer.field(body, "openId");
            if (state.userByOpenId(openId) != null) throw BackendServer.fail("该微信已绑定其他手机号");
            JsonObject user = state.register(phone, BackendServer.field(body, "inviteCode"), openId, null);
            user.addProperty("passwordMd5", password);
            return BackendServer.ok(null);
        });

        routes.put("/index/smartcaptcha.html", (ex, body, q) -> html(ex, CAPTCHA_PAGE));

        // The page's button: the check passed, so the SMS code goes out as /auth/getSMSCode sends it.
        routes.put("/index/smartcaptcha/verify", (ex, body, q) -> {
            JsonObject request = new JsonObject();
            // a page with no mobile (type 7, real-name check) is for the user of its cookie appToken
            JsonObject user = state.userByToken(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).replaceAll("^.*appToken=([^;]*).*$", "$1"));
            request.addProperty("mobile", q.getOrDefault("mobile", BackendState.str(user, "mobileNumber")));
            String phone = BackendServer.phone(request);
            String type = q.getOrDefault("type", "");
            if (!type.matches("\\d{1,2}")) throw BackendServer.fail("参数错误");
            state.sendSms(phone, type);
            return BackendServer.ok(null);
        });
    }

    /** Sends the page; null tells the server the answer is sent. */
    private static JsonObject html(HttpExchange ex, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return null;
    }
}
