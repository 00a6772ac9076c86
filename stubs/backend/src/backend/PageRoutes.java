/*
 * Stand-in for the app's static H5 pages (see BackendServer): the registration agreement, the
 * privacy policy and the settings' about-us and FAQ pages that the in-app web page
 * (WebViewCommenActivity) opens, served as plain HTML.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class PageRoutes {

    private PageRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/index/regist.html", (ex, body, q) -> page(ex, "乐享日记注册协议",
                "注册即表示您同意遵守本协议，并对账号下的行为负责。"));
        routes.put("/index/hide.html", (ex, body, q) -> page(ex, "用户隐私协议",
                "我们仅为提供服务收集必要的信息，不会向第三方出售您的个人信息。"));
        routes.put("/index/h5/gywm.html", (ex, body, q) -> page(ex, "关于我们",
                "乐享日记：领券购物、免单助力、开店分享，让每一次购物都更划算。"));
        routes.put("/index/problem.html", (ex, body, q) -> page(ex, "常见问题",
                "领券后在淘宝、天猫或京东下单；订单确认收货后，生长力与收益会在我的页面中显示。"));
    }

    /** Sends a plain page with this title and text; null tells the server the answer is sent. */
    static JsonObject page(HttpExchange ex, String title, String text) throws IOException {
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, html.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(html);
        }
        return null;
    }
}
