/*
 * Stand-in for the app's backend (see BackendServer): a store owner's orders and friend stores, the
 * shop college's courses and the privilege goods' detail. Store orders are the seed's
 * "storeOrders" (storeUserId = the store's user, orderStatus 12 estimated, 3 settled, 13
 * invalid); each is dated relative to the day the server starts (its "daysAgo" and "time" give
 * createTime "yyyy-MM-dd HH:mm:ss", so some are always today's) and its picture is the goods'
 * first picture on this server, protocol-relative as Taobao gives order pictures. Orders are
 * answered newest first with createTime as the service's JSON dates ("yyyy-MM-ddTHH:mm:ss").
 * Friend stores are the user's invitees that opened a store, with the orders of their store
 * placed today and the bonus it has settled. Courses are the seed's "storeCourses" by catalogId,
 * their pages served as plain HTML.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ShopOrderRoutes {

    private ShopOrderRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        LocalDate today = LocalDate.now();
        String host = server.origin().substring("http:".length());
        for (JsonElement e : seed.getAsJsonArray("storeOrders")) {
            JsonObject order = e.getAsJsonObject();
            String day = today.minusDays(order.get("daysAgo").getAsLong()).toString();
            order.addProperty("createTime", day + " " + BackendState.str(order, "time"));
            order.addProperty("goodsImg", host + "/img/goods/" + BackendState.str(order, "goodsId") + "_1.jpg");
        }

        // One page of the user's store orders of a tab: settled (3), or estimated (12) with the
        // ones that became invalid (13).
        routes.put("/store/getPubOrder", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            boolean settled = "3".equals(BackendServer.field(body, "orderStatus"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders(seed, BackendState.str(user, "userId"))) {
                if (settled == (order.get("orderStatus").getAsInt() == 3)) found.add(order);
            }
            JsonObject page = GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize"));
            for (JsonElement e : page.getAsJsonArray("records")) {
                JsonObject order = e.getAsJsonObject();
                order.addProperty("createTime", BackendState.str(order, "createTime").replace(' ', 'T'));
            }
            return BackendServer.ok(page);
        });

        routes.put("/store/getFriendStoreInfo", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String userId = BackendState.str(user, "userId");
            String day = LocalDate.now().toString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject friend : server.state.users()) {
                if (!userId.equals(BackendState.str(friend, "inviterId")) || !friend.has("relationId")) continue;
                int todayVolume = 0;
                BigDecimal bonus = BigDecimal.ZERO;
                for (JsonObject order : orders(seed, BackendState.str(friend, "userId"))) {
                    int status = order.get("orderStatus").getAsInt();
                    if (status != 13 && BackendState.str(order, "createTime").startsWith(day)) todayVolume++;
                    if (status == 3) bonus = bonus.add(new BigDecimal(BackendState.str(order, "actualBonus")));
                }
                JsonObject row = new JsonObject();
                row.addProperty("avatar", BackendState.str(friend, "headPortrait"));
                row.addProperty("friendBonus", bonus.toPlainString());
                row.addProperty("todayVolume", String.valueOf(todayVolume));
                row.addProperty("userId", BackendState.str(friend, "userId"));
                row.addProperty("userName", BackendState.str(friend, "nickName"));
                found.add(row);
            }
            found.sort(Comparator.comparing(r -> BackendState.str(r, "userId")));
            return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
        });

        routes.put("/store/main/getStoreCourse", (ex, body, q) -> {
            String catalogId = BackendServer.field(body, "catalogId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("storeCourses")) {
                JsonObject course = e.getAsJsonObject();
                if (catalogId.equals(BackendState.str(course, "catalogId"))) found.add(course);
            }
            return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
        });
        for (JsonElement e : seed.getAsJsonArray("storeCourses")) {
            JsonObject course = e.getAsJsonObject();
            routes.put(URI.create(BackendState.str(course, "url")).getPath(), (ex, body, q) ->
                    PageRoutes.page(ex, BackendState.str(course, "title"), BackendState.str(course, "content")));
        }

        // A privilege goods of the catalogue: its link, gallery and detail pictures (served by
        // DetailRoutes) and its seed articles. The app writes the path with a double slash; it is routed as written.
        routes.put("/user/VIP//getVipGoodsDetail", (ex, body, q) -> {
            server.requireUser(ex);
            JsonObject goods = DetailRoutes.goods(seed, BackendServer.field(body, "pcode"), BackendServer.field(body, "numIid"));
            if (goods == null) throw BackendServer.fail("该商品已下架或失效");
            String pictures = server.origin() + "/img/goods/" + BackendState.str(goods, "numIid") + "_";
            JsonObject data = new JsonObject();
            data.addProperty("url", BackendState.str(goods, "itemUrl"));
            JsonArray images = new JsonArray();
            for (int i = 1; i <= 3; i++) images.add(pictures + i + ".jpg");
            JsonArray details = new JsonArray();
            for (int i = 4; i <= 5; i++) details.add(pictures + i + ".jpg");
            data.add("images", images);
            data.add("details", details);
            JsonArray articles = new JsonArray(); // the goods' articles; type 3 is its recommend reason
            DetailRoutes.articles(seed, BackendState.str(goods, "pcode")).forEach(articles::add);
            data.add("articles", articles);
            return BackendServer.ok(data);
        });
    }

    /** The orders of that user's store, newest first. */
    static List<JsonObject> orders(JsonObject seed, String storeUserId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("storeOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (storeUserId.equals(BackendState.str(order, "storeUserId"))) found.add(order);
        }
        found.sort(Comparator.comparing((JsonObject o) -> BackendState.str(o, "createTime")).reversed());
        return found;
    }

    private static int num(JsonObject o, String key) {
        String s = BackendServer.field(o, key);
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }
}
