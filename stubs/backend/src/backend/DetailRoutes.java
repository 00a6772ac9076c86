/*
 * Stand-in for the app's backend (see BackendServer): the product detail screen. A goods of the
 * seed's "goods" by pcode or numIid, with whether the logged-in user keeps it as a favourite; its
 * pictures as the real service gives them: JD goods as a gallery and a list of detail pictures,
 * Taobao/Tmall goods as a gallery plus the detail either as HTML (Tmall) or as the address of
 * Taobao's description API (Taobao), which the app fetches itself and which is stood in here too
 * (a plain JSON {api, v, ret, data:{pcDescContent}} as Taobao answers it). Goods flagged
 * "delisted" answer an errorCode. The pictures themselves are plain solid JPEGs served by this
 * server. The "why buy" articles of a goods come from the seed's "articles", in pages. A user's
 * favourites are kept on the user ("favorites": pcode and the time it was added): added ("Y") or
 * cancelled ("N"), their state, and the list the mine tab shows, newest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DetailRoutes {

    /** Taobao's description API, as the real service hands its address out. */
    static final String DESC_API = "https://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/";
    /** Pictures per goods: 1-3 the gallery, 4-5 the detail. */
    private static final int PICTURES = 5;

    private DetailRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        routes.put("/happyBuy/anon/getGoodsDetail", (ex, body, q) -> {
            JsonObject goods = goods(seed, BackendServer.field(body, "pcode"), BackendServer.field(body, "numIid"));
            if (goods == null) throw BackendServer.fail("该商品已下架或失效");
            JsonObject user = server.state.userByToken(ex.getRequestHeaders().getFirst("token"));
            JsonObject data = new JsonObject();
            data.add("goodsInfo", goods.deepCopy());
            data.addProperty("isFavor", user != null && favorite(user, BackendState.str(goods, "pcode")) >= 0);
            return BackendServer.ok(data);
        });
        routes.put("/happyBuy/anon/getJDGoodsDetail", (ex, body, q) -> {
            JsonObject goods = goods(seed, BackendServer.field(body, "pcode"), BackendServer.field(body, "numIid"));
            if (goods == null) throw BackendServer.fail("该商品已下架或失效");
            JsonObject data = new JsonObject();
            data.add("images", pictures(server, goods, 1, 3));
            data.add("details", pictures(server, goods, 4, PICTURES));
            return BackendServer.ok(data);
        });
        routes.put("/happyBuy/anon/getTBGoodsDetail", (ex, body, q) -> {
            JsonObject goods = goods(seed, BackendServer.field(body, "pcode"), BackendServer.field(body, "numIid"));
            JsonObject data = new JsonObject();
            if (goods == null || bool(goods, "delisted")) {
                data.addProperty("errorCode", "ITEM_NOT_FOUND");
                data.addProperty("msg", "该商品已下架或失效");
                return BackendServer.ok(data);
            }
            String numIid = BackendState.str(goods, "numIid");
            data.add("images", pictures(server, goods, 1, 3));
            data.addProperty("detailStr", "TMPF".equals(BackendState.str(goods, "platform"))
                    ? descContent(server, goods)
                    : DESC_API + "?data=" + URLEncoder.encode("{\"id\":\"" + numIid + "\"}", StandardCharsets.UTF_8));
            if (!BackendState.str(goods, "coupon").isEmpty()) {
                data.addProperty("couponClickUrl", "https://uland.taobao.com/coupon/edetail?itemId=" + numIid);
            }
            return BackendServer.ok(data);
        });
        // Taobao's description API: no envelope; "ret" ends with SUCCESS when the item is found.
        routes.put("/h5/mtop.taobao.detail.getdesc/6.0/", (ex, body, q) -> {
            String id = "";
            try {
                id = BackendState.str(JsonParser.parseString(q.getOrDefault("data", "{}")).getAsJsonObject(), "id");
            } catch (RuntimeException e) {
                // a malformed data parameter finds no item
            }
            JsonObject goods = goods(seed, "", id);
            JsonObject answer = new JsonObject();
            answer.addProperty("api", "mtop.taobao.detail.getdesc");
            answer.addProperty("v", "6.0");
            JsonArray ret = new JsonArray();
            JsonObject data = new JsonObject();
            if (goods == null || bool(goods, "delisted")) {
                ret.add("FAIL_BIZ_ITEM_NOT_FOUND::宝贝不存在");
            } else {
                ret.add("SUCCESS::调用成功");
                data.addProperty("pcDescContent", descContent(server, goods));
            }
            answer.add("ret", ret);
            answer.add("data", data);
            return answer;
        });
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            String numIid = BackendState.str(e.getAsJsonObject(), "numIid");
            for (int i = 1; i <= PICTURES; i++) {
                int n = i;
                routes.put(picturePath(numIid, i), (ex, body, q) -> picture(ex, numIid, n));
            }
        }
        // One page (1-based) of the goods' articles.
        routes.put("/happyBuy/anon/getGoodsArticles", (ex, body, q) -> {
            List<JsonObject> found = articles(seed, BackendServer.field(body, "pcode"));
            return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
        });
        // type "Y" adds the goods to the user's favourites, "N" cancels it; isFirst is answered
        // true for the user's first favourite ever when the app asks as a first one.
        routes.put("/happyBuy/favorGoods", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject goods = goods(seed, BackendServer.field(body, "pcode"), "");
            if (goods == null) throw BackendServer.fail("该商品已下架或失效");
            String pcode = BackendState.str(goods, "pcode");
            int index = favorite(user, pcode);
            String type = BackendServer.field(body, "type");
            boolean first = false;
            if ("Y".equals(type)) {
                if (index < 0) {
                    JsonObject kept = new JsonObject();
                    kept.addProperty("pcode", pcode);
                    kept.addProperty("createTime", LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)); // seconds even when 0
                    favorites(user).add(kept);
                }
                first = bool(body, "isFirst") && !bool(user, "favoredBefore");
                user.addProperty("favoredBefore", true);
            } else if ("N".equals(type)) {
                if (index >= 0) favorites(user).remove(index);
            } else {
                throw BackendServer.fail("参数错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("isFirst", first);
            return BackendServer.ok(data);
        });
        routes.put("/happyBuy/getCollectionState", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject data = new JsonObject();
            data.addProperty("isFavor", favorite(user, BackendServer.field(body, "pcode")) >= 0);
            return BackendServer.ok(data);
        });
        // The user's favourite goods, newest first, in pages (the mine tab's collection).
        routes.put("/happyBuy/getFavoriteGoods", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            List<JsonObject> found = new ArrayList<>();
            JsonArray favorites = favorites(user);
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject kept = favorites.get(i).getAsJsonObject();
                JsonObject goods = goods(seed, BackendState.str(kept, "pcode"), "");
                if (goods == null) continue;
                goods = goods.deepCopy();
                goods.addProperty("createTime", BackendState.str(kept, "createTime"));
                found.add(goods);
            }
            return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
        });
    }

    /** The seed's articles of the goods {@code pcode}. */
    static List<JsonObject> articles(JsonObject seed, String pcode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            if (pcode.equals(BackendState.str(e.getAsJsonObject(), "pcode"))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** The catalogue's goods with that pcode, or else that numIid; null when there is none. */
    static JsonObject goods(JsonObject seed, String pcode, String numIid) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (pcode.isEmpty() ? !numIid.isEmpty() && numIid.equals(BackendState.str(g, "numIid"))
                    : pcode.equals(BackendState.str(g, "pcode"))) return g;
        }
        return null;
    }

    private static JsonArray favorites(JsonObject user) {
        if (!user.has("favorites")) user.add("favorites", new JsonArray());
        return user.getAsJsonArray("favorites");
    }

    /** Where the user keeps that goods among the favourites, or -1. */
    private static int favorite(JsonObject user, String pcode) {
        JsonArray favorites = favorites(user);
        for (int i = 0; i < favorites.size(); i++) {
            if (pcode.equals(BackendState.str(favorites.get(i).getAsJsonObject(), "pcode"))) return i;
        }
        return -1;
    }

    private static String picturePath(String numIid, int n) {
        return "/img/goods/" + numIid + "_" + n + ".jpg";
    }

    /** The goods' pictures from..to as addresses on this server. */
    private static JsonArray pictures(BackendServer server, JsonObject goods, int from, int to) {
        JsonArray urls = new JsonArray();
        for (int i = from; i <= to; i++) urls.add(server.origin() + picturePath(BackendState.str(goods, "numIid"), i));
        return urls;
    }

    /** The detail as Taobao writes it: protocol-relative img tags of the detail pictures. */
    private static String descContent(BackendServer server, JsonObject goods) {
        StringBuilder html = new StringBuilder("<p>");
        for (JsonElement url : pictures(server, goods, 4, PICTURES)) {
            html.append("<img src=\"").append(url.getAsString().substring("http:".length())).append("\"/>");
        }
        return html.append("</p>").toString();
    }

    /** A plain solid JPEG: square gallery pictures, wide detail pictures. */
    private static JsonObject picture(com.sun.net.httpserver.HttpExchange ex, String numIid, int n) throws IOException {
        BufferedImage image = n <= 3 ? new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB)
                : new BufferedImage(750, 500, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((Integer.parseInt(numIid) % 24) / 24f + n * 0.05f, 0.35f, 0.9f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
        return null;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int num(JsonObject o, String key) {
        String s = BackendServer.field(o, key);
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }
}
