/*
 * Stand-in for the app's static H5 pages (see BackendServer): the registration agreement, the
 * privacy policy, the settings' about-us and FAQ pages, and the screens' rules and tutorials that
 * the in-app web page (WebViewCommenActivity) opens, served as plain HTML.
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
        // The rules and tutorials that the screens' 规则 and 教程 buttons open, titled as they are.
        String[][] pages = {
                {"szl", "成长之力规则", "购物、助力和完成任务都会增加成长之力，今日新增按当天的记录计算。"},
                {"ldsm", "乐豆仓库规则", "乐豆按日发放到乐豆仓库，可在仓库中查看每一笔的来源。"},
                {"yqsm", "好友邀请说明", "好友用你的邀请码注册后成为你的好友，邀请人数用于解锁特权。"},
                {"fxjc", "分享教程", "复制文案，保存海报，再发到朋友圈或分享给好友。"},
                {"jjsm", "特权返利说明", "特权会员购买商品后，返利在订单确认收货后结算。"},
                {"mdgz", "免单规则说明", "发起免单后，在有效期内邀请好友助力，助力完成即可免单下单。"},
                {"tbzp", "淘宝教程", "在淘宝商品页点击分享，复制链接，回到本应用粘贴即可查券。"},
                {"tmzp", "天猫教程", "在天猫商品页点击分享，复制链接，回到本应用粘贴即可查券。"},
                {"jdzpin", "京东教程", "在京东商品页点击分享，复制链接，回到本应用粘贴即可查券。"},
                {"tbddcz", "淘宝订单", "在淘宝的订单详情中复制订单编号，粘贴到找回订单中提交。"},
                {"jdddcz", "京东订单", "在京东的订单详情中复制订单编号，粘贴到找回订单中提交。"}};
        for (String[] p : pages) {
            routes.put("/index/h5/" + p[0] + ".html", (ex, body, q) -> page(ex, p[1], p[2]));
        }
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
