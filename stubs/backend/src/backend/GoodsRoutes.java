/*
 * Stand-in for the app's backend (see BackendServer): the goods lists, read from the seed's
 * "goods" catalogue and "banners". Lists filter by category, platform and kind, sort by the app's
 * sort types and page as the app asks ({current, pages, total, records}).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        routes.put("/mainPage/getBannerInfo", (ex, body, q) -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                if (num(body, "bannerType") == e.getAsJsonObject().get("bannerType").getAsInt()) banners.add(e.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("banners", banners);
            return BackendServer.ok(data);
        });
        // The featured tab, or one category of the home page.
        routes.put("/mainPage/getMainPageInfo", (ex, body, q) -> list(seed, body, bool(body, "featured")
                ? g -> bool(g, "featured")
                : g -> BackendServer.field(body, "catalogId").equals(BackendServer.field(g, "categoryId"))));
        // The buy tab: one category, or every goods when no catalogId is given.
        routes.put("/happyBuy/anon/getGoodsList", (ex, body, q) -> {
            String catalog = BackendServer.field(body, "catalogId");
            return list(seed, body, g -> catalog.isEmpty() || catalog.equals(BackendServer.field(g, "categoryId")));
        });
        // A keyword in the titles.
        routes.put("/happyBuy/anon/searchHappyBuy", (ex, body, q) -> {
            String keyword = BackendServer.field(body, "keyword");
            return list(seed, body, g -> BackendServer.field(g, "goodsTitle").contains(keyword));
        });
        // A pasted link or text: the goods it names (JD by its id, Taobao by its link or title).
        routes.put("/mainPage/searchProducts", (ex, body, q) -> {
            String keyword = BackendServer.field(body, "keyword");
            String platform = BackendServer.field(body, "searchPlatform");
            return list(seed, body, g -> "JDPF".equals(platform)
                    ? keyword.equals(BackendServer.field(g, "numIid"))
                    : keyword.matches("(?s).*" + java.util.regex.Pattern.quote(BackendServer.field(g, "itemUrl")) + "(?![A-Za-z0-9]).*") || keyword.contains(BackendServer.field(g, "goodsTitle")));
        });
        // 1 每日爆款, 2 优选购.
        routes.put("/mainPage/getGoodsWithType", (ex, body, q) -> list(seed, body,
                g -> num(body, "goodsType") == num(g, "goodsType")));
        // 1 high commission (by dtk category), 2 today's top list (by sales), 3 hot sale.
        routes.put("/mainPage/getGoldBannerGoods", (ex, body, q) -> {
            int type = num(body, "type");
            String category = BackendServer.field(body, "categoryId");
            JsonObject sorted = body.deepCopy();
            sorted.addProperty("sortType", type == 1 ? 5 : 4);
            sorted.addProperty("desc", true);
            return list(seed, sorted, g -> type == 3 ? bool(g, "hot")
                    : type == 2 || category.isEmpty() || category.equals(BackendServer.field(g, "dtkCategoryId")));
        });
        // 9.9 包邮, by dtk category when one is asked for.
        routes.put("/mainPage/getNineSellingGoods", (ex, body, q) -> {
            String cid = BackendServer.field(body, "cid");
            return list(seed, body, g -> price(g, "finalPrice") <= 9.9
                    && (cid.isEmpty() || cid.equals(BackendServer.field(g, "dtkCategoryId"))));
        });
        // Goods like the one asked about: the best sellers of its category, itself left out (of all
        // goods when none is asked about), as {similarGoods}.
        routes.put("/happyBuy/anon/getSimilarGoods", (ex, body, q) -> {
            String numIid = BackendServer.field(body, "numIid");
            JsonObject asked = DetailRoutes.goods(seed, "", numIid);
            String category = asked == null ? BackendServer.field(body, "categoryId") : BackendServer.field(asked, "categoryId");
            JsonObject sorted = new JsonObject();
            sorted.addProperty("sortType", 4);
            sorted.addProperty("desc", true);
            sorted.addProperty("pageSize", 6);
            JsonObject similar = new JsonObject();
            similar.add("similarGoods", list(seed, sorted, g -> !numIid.equals(BackendServer.field(g, "numIid"))
                    && (category.isEmpty() || category.equals(BackendServer.field(g, "categoryId")))).getAsJsonObject("data").get("records"));
            return BackendServer.ok(similar);
        });
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static double price(JsonObject o, String key) {
        String s = BackendServer.field(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /**
     * The sort types: 1 and 4 sales (the app sends its 销量 header as 1), 2 券后力度 (coupon), 3 price,
     * 5 commission; 0 as stored.
     */
    private static Comparator<JsonObject> order(int sortType) {
        switch (sortType) {
            case 1:
            case 4: return Comparator.comparingDouble(g -> price(g, "volume"));
            case 2: return Comparator.comparingDouble(g -> price(g, "coupon"));
            case 3: return Comparator.comparingDouble(g -> price(g, "finalPrice"));
            case 5: return Comparator.comparingDouble(g -> price(g, "commission"));
            default: return null;
        }
    }

    /** One page of the catalogue's goods that match, of the body's platform, sorted as asked. */
    static JsonObject list(JsonObject seed, JsonObject body, Predicate<JsonObject> match) {
        String platform = BackendServer.field(body, "platform");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (match.test(g) && (platform.isEmpty() || platform.equals(BackendServer.field(g, "platform")))) found.add(g);
        }
        Comparator<JsonObject> order = order(num(body, "sortType"));
        if (order != null) found.sort(bool(body, "desc") ? order.reversed() : order);
        return BackendServer.ok(page(found, num(body, "pageNO"), num(body, "pageSize")));
    }

    /** {current, pages, total, records} of a 1-based page (page 1 and size 10 when not given). */
    static JsonObject page(List<JsonObject> all, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int current = Math.max(pageNo, 1);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("current", current);
        data.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        data.addProperty("total", all.size());
        data.add("records", records);
        return data;
    }
}
