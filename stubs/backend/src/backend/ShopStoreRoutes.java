/*
 * Stand-in for the app's backend (see BackendServer): the stores. A store is a user with a
 * "relationId"; its id is the user's userId and its goods are the user's "storeGoods" pcodes of
 * the seed's "goods". Here: a store's goods (getStoreInfo), the store list and ranking (getStores),
 * the goods search for stocking a store and the stocking itself (searchGoods, addGoodsToStore),
 * and a visitor's favourite stores (addFavorStore: the user's "favorStores" store ids). Store
 * volumes are counted from the seed's "storeOrders" (invalid orders, status 13, left out).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ShopStoreRoutes {

    private ShopStoreRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        // One store's goods (the token's user's store when no storeId is sent), filtered and
        // sorted as the goods lists are.
        routes.put("/store/main/getStoreInfo", (ex, body, q) -> {
            JsonObject store = BackendServer.field(body, "storeId").isEmpty()
                    ? server.requireUser(ex) : store(server, BackendServer.field(body, "storeId"));
            if (store == null || !store.has("relationId")) throw BackendServer.fail("店铺不存在");
            JsonArray goods = storeGoods(store);
            return GoodsRoutes.list(seed, body, g -> goods.contains(g.get("pcode")));
        });
        // The stores: by goods count (sortType 1) or volume (2, and by default), the top three
        // by volume as recommendStores.
        routes.put("/store/main/getStores", (ex, body, q) -> {
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject u : server.state.users()) {
                if (u.has("relationId")) stores.add(storeData(seed, u));
            }
            Comparator<JsonObject> byVolume = Comparator.comparingInt(s -> s.get("volume").getAsInt());
            stores.sort(byVolume.reversed());
            List<JsonObject> recommend = new ArrayList<>(stores.subList(0, Math.min(3, stores.size())));
            if ("1".equals(BackendServer.field(body, "sortType"))) {
                stores.sort(Comparator.comparingInt((JsonObject s) -> s.get("goodsCount").getAsInt()).reversed());
            }
            JsonObject data = new JsonObject();
            data.add("normalStorePage", GoodsRoutes.page(stores, num(body, "pageNO"), num(body, "pageSize")));
            data.add("recommendStores", BackendServer.GSON.toJsonTree(recommend));
            return BackendServer.ok(data);
        });
        // Goods to stock a store with: a keyword in the titles (every goods when none).
        routes.put("/store/searchGoods", (ex, body, q) -> {
            String keyword = BackendServer.field(body, "keyword");
            return GoodsRoutes.list(seed, body, g -> BackendServer.field(g, "goodsTitle").contains(keyword));
        });
        // Adds goods (pcodes, or one pcode) to the token's user's store.
        routes.put("/store/addGoodsToStore", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            if (!user.has("relationId")) throw BackendServer.fail("请先开启小店");
            JsonArray pcodes = body.has("pcodes") && body.get("pcodes").isJsonArray()
                    ? body.getAsJsonArray("pcodes") : new JsonArray();
            if (!BackendServer.field(body, "pcode").isEmpty()) pcodes.add(BackendServer.field(body, "pcode"));
            if (pcodes.size() == 0) throw BackendServer.fail("请先选择商品");
            for (JsonElement p : pcodes) {
                if (goodsOf(seed, p.getAsString()) == null) throw BackendServer.fail("商品不存在");
            }
            JsonArray goods = storeGoods(user);
            for (JsonElement p : pcodes) {
                if (!goods.contains(p)) goods.add(p.getAsString());
            }
            user.add("storeGoods", goods);
            return BackendServer.ok(null);
        });
        // A visitor keeps a store among the favourites.
        routes.put("/store/addFavorStore", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject store = store(server, BackendServer.field(body, "storeId"));
            if (store == null || !store.has("relationId")) throw BackendServer.fail("店铺不存在");
            if (!user.has("favorStores")) user.add("favorStores", new JsonArray());
            JsonPrimitive id = new JsonPrimitive(Long.parseLong(BackendState.str(store, "userId")));
            if (!user.getAsJsonArray("favorStores").contains(id)) user.getAsJsonArray("favorStores").add(id);
            return BackendServer.ok(null);
        });
    }

    /** The user whose userId is the store id, or null. */
    static JsonObject store(BackendServer server, String storeId) {
        for (JsonObject u : server.state.users()) {
            if (!storeId.isEmpty() && storeId.equals(BackendState.str(u, "userId"))) return u;
        }
        return null;
    }

    private static JsonArray storeGoods(JsonObject user) {
        return user.has("storeGoods") ? user.getAsJsonArray("storeGoods") : new JsonArray();
    }

    private static JsonObject goodsOf(JsonObject seed, String pcode) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (pcode.equals(BackendState.str(e.getAsJsonObject(), "pcode"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A store as the app's ShopDataVO. */
    static JsonObject storeData(JsonObject seed, JsonObject user) {
        String userId = BackendState.str(user, "userId");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int volume = 0;
        int todayVolume = 0;
        if (seed.has("storeOrders")) {
            for (JsonElement e : seed.getAsJsonArray("storeOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (!userId.equals(BackendState.str(o, "storeUserId")) || "13".equals(BackendState.str(o, "orderStatus"))) continue;
                volume++;
                if (BackendState.str(o, "createTime").startsWith(today)) todayVolume++;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", Long.parseLong(userId));
        s.addProperty("userId", userId);
        s.addProperty("userName", BackendState.str(user, "nickName"));
        s.addProperty("headPortrait", BackendState.str(user, "headPortrait"));
        s.add("userLevel", user.get("userLevel"));
        s.addProperty("todayVolume", todayVolume);
        s.addProperty("volume", volume);
        s.addProperty("goodsCount", storeGoods(user).size());
        return s;
    }

    private static int num(JsonObject o, String key) {
        String s = BackendServer.field(o, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
