/*
 * Stand-in for the app's backend (see BackendServer): the shop tab. Its goods pages
 * (getStoreMainPage: the seed's "goods" ranked by sales, filtered by the dtk category id the tab
 * sends) and the header's statistics of the token's user's store (getStoreStatisticInfo): orders
 * of today and in all from the seed's "storeOrders" (invalid ones, status 13, left out), the
 * user's "storeShareCount", the invitees that have a store, and the bonus sums (actualBonus of
 * settled orders, status 3; preBonus of unsettled ones, status 12).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        routes.put("/store/main/getStoreMainPage", (ex, body, q) -> {
            String category = BackendServer.field(body, "categoryId");
            JsonObject ranked = body.deepCopy();
            ranked.addProperty("sortType", 4);
            ranked.addProperty("desc", true);
            return GoodsRoutes.list(seed, ranked, g -> category.isEmpty() || category.equals(BackendServer.field(g, "dtkCategoryId")));
        });
        routes.put("/store/getStoreStatisticInfo", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            if (!user.has("relationId")) throw BackendServer.fail("请先开启小店");
            String userId = BackendState.str(user, "userId");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int todayVolume = 0;
            int totalVolume = 0;
            BigDecimal actualBonus = BigDecimal.ZERO;
            BigDecimal preBonus = BigDecimal.ZERO;
            if (seed.has("storeOrders")) {
                for (JsonElement e : seed.getAsJsonArray("storeOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    String status = BackendState.str(o, "orderStatus");
                    if (!userId.equals(BackendState.str(o, "storeUserId")) || "13".equals(status)) continue;
                    totalVolume++;
                    if (BackendState.str(o, "createTime").startsWith(today)) todayVolume++;
                    if ("3".equals(status)) actualBonus = actualBonus.add(amount(o, "actualBonus"));
                    else preBonus = preBonus.add(amount(o, "preBonus"));
                }
            }
            int friendStores = 0;
            for (JsonObject u : server.state.users()) {
                if (userId.equals(BackendState.str(u, "inviterId")) && u.has("relationId")) friendStores++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("todayVolume", String.valueOf(todayVolume));
            data.addProperty("totalVolume", String.valueOf(totalVolume));
            data.addProperty("shareCount", BackendState.str(user, "storeShareCount").isEmpty() ? "0" : BackendState.str(user, "storeShareCount"));
            data.addProperty("totalFriendStore", String.valueOf(friendStores));
            data.addProperty("actualBonus", actualBonus.toPlainString());
            data.addProperty("preBonus", preBonus.toPlainString());
            return BackendServer.ok(data);
        });
    }

    private static BigDecimal amount(JsonObject o, String key) {
        String s = BackendServer.field(o, key);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }
}
