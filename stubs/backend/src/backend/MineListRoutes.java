/*
 * Stand-in for the app's backend (see BackendServer): the mine tab's lists. A user's
 * notifications (the seed's "notifications" [{id, userId, classify 1 system / 2 乐享助手 /
 * 3 收益提醒, type 1-8, title, center, createTime, isRead 1 unread / 2 read, messageUrl}]) by
 * class, newest first, marked read one by one or all at once; the fans and the follows kept in the
 * seed's "follows" (see BroadcastRoutes, which also follows and unfollows); deleting one's own
 * broadcast of the seed's "broadcasts"; the favourite stores (the user's "favorStores" store ids,
 * kept by ShopStoreRoutes' addFavorStore) as ShopDataVO records; and the user's comments: on goods
 * (the seed's "goodsComments", kept by CommentRoutes) and on broadcasts (each broadcast's
 * "comments").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MineListRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private MineListRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        routes.put("/notification/getNotifications", (ex, body, q) -> {
            String me = BackendState.str(server.requireUser(ex), "userId");
            String classify = BackendServer.field(body, "classify");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : notifications(seed, me)) {
                if (classify.equals(BackendServer.field(n, "classify"))) found.add(n);
            }
            found.sort(Comparator.comparing((JsonObject n) -> BackendState.str(n, "createTime")).reversed());
            return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
        });
        routes.put("/notification/notificationRead", (ex, body, q) -> {
            String me = BackendState.str(server.requireUser(ex), "userId");
            String id = BackendServer.field(body, "messageId");
            for (JsonObject n : notifications(seed, me)) {
                if (id.equals(BackendServer.field(n, "id"))) {
                    n.addProperty("isRead", 2);
                    return BackendServer.ok(null);
                }
            }
            throw BackendServer.fail("消息不存在");
        });
        // The app posts no body here (an empty string).
        routes.put("/notification/readAll", (ex, body, q) -> {
            String me = BackendState.str(server.requireUser(ex), "userId");
            for (JsonObject n : notifications(seed, me)) n.addProperty("isRead", 2);
            return BackendServer.ok(null);
        });
        // Who follows me; mutualFollow 1 when I follow them back.
        routes.put("/follower/getFans", (ex, body, q) -> {
            String me = BackendState.str(server.requireUser(ex), "userId");
            return attention(server, body, me, "followerId", "userId");
        });
        // Whom I follow; mutualFollow 1 when they follow me too.
        routes.put("/follower/getFollowers", (ex, body, q) -> {
            String me = BackendState.str(server.requireUser(ex), "userId");
            return attention(server, body, me, "userId", "followerId");
        });
        routes.put("/happyLooking/deleteBroadcast", (ex, body, q) -> {
            String me = BackendState.str(server.requireUser(ex), "userId");
            String id = BackendServer.field(body, "id");
            JsonArray all = seed.getAsJsonArray("broadcasts");
            for (int i = 0; i < all.size(); i++) {
                JsonObject b = all.get(i).getAsJsonObject();
                if (id.equals(BackendServer.field(b, "id")) && me.equals(BackendServer.field(b, "userId"))) {
                    all.remove(i);
                    return BackendServer.ok(null);
                }
            }
            throw BackendServer.fail("广播不存在");
        });
        // The favourite stores, the latest kept first.
        routes.put("/store/getFavorStores", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonArray ids = user.has("favorStores") ? user.getAsJsonArray("favorStores") : new JsonArray();
            List<JsonObject> found = new ArrayList<>();
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject store = userById(server, ids.get(i).getAsString());
                if (store != null && store.has("relationId")) found.add(ShopStoreRoutes.storeData(seed, store));
            }
            return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
        });
        // type 1: the goods the user commented on (commentGoods); 2: the broadcasts
        // (commentBroadcasts: the broadcast's picture and author); newest first.
        routes.put("/user/getMyComments", (ex, body, q) -> {
            String me = BackendState.str(server.requireUser(ex), "userId");
            List<JsonObject> found = new ArrayList<>();
            boolean goods = "1".equals(BackendServer.field(body, "type"));
            if (goods && seed.has("goodsComments")) {
                for (JsonElement e : seed.getAsJsonArray("goodsComments")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject g = DetailRoutes.goods(seed, "", BackendState.str(c, "numIid"));
                    if (!me.equals(BackendState.str(c, "userId")) || g == null) continue;
                    JsonObject r = new JsonObject();
                    for (String key : new String[]{"goodsTitle", "numIid", "pcode", "pictUrl", "platform"}) r.add(key, g.get(key));
                    r.addProperty("createTime", time(c));
                    found.add(r);
                }
            } else if (!goods) {
                for (JsonElement e : seed.getAsJsonArray("broadcasts")) {
                    JsonObject b = e.getAsJsonObject();
                    for (JsonElement ce : b.getAsJsonArray("comments")) {
                        if (!me.equals(BackendServer.field(ce.getAsJsonObject(), "userId"))) continue;
                        JsonObject r = new JsonObject();
                        r.add("imgUrl", b.get("imgUrl"));
                        r.add("nickName", b.get("nickName"));
                        r.addProperty("createTime", time(ce.getAsJsonObject()));
                        found.add(r);
                    }
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> BackendState.str(r, "createTime")).reversed());
            JsonObject data = new JsonObject();
            data.add(goods ? "commentGoods" : "commentBroadcasts", GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
            return BackendServer.ok(data);
        });
    }

    /** The stored notifications of that user. */
    private static List<JsonObject> notifications(JsonObject seed, String userId) {
        List<JsonObject> out = new ArrayList<>();
        if (!seed.has("notifications")) return out;
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            if (userId.equals(BackendServer.field(e.getAsJsonObject(), "userId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The users of the follows whose {@code mine} side is me, as AttentionDataVO, newest first. */
    private static JsonObject attention(BackendServer server, JsonObject body, String me, String mine, String theirs) {
        JsonObject seed = server.state.seed;
        List<JsonObject> found = new ArrayList<>();
        JsonArray follows = seed.has("follows") ? seed.getAsJsonArray("follows") : new JsonArray();
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject f = follows.get(i).getAsJsonObject();
            JsonObject other = me.equals(BackendServer.field(f, mine)) ? userById(server, BackendServer.field(f, theirs)) : null;
            if (other == null) continue;
            String otherId = BackendState.str(other, "userId");
            boolean mutual = "userId".equals(mine)
                    ? BroadcastRoutes.isFollowing(seed, otherId, me) : BroadcastRoutes.isFollowing(seed, me, otherId);
            JsonObject r = new JsonObject();
            r.addProperty("userId", otherId);
            r.addProperty("nickName", BackendState.str(other, "nickName"));
            r.addProperty("headPortrait", BackendState.str(other, "headPortrait"));
            r.addProperty("mutualFollow", mutual ? 1 : 0);
            found.add(r);
        }
        return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
    }

    private static JsonObject userById(BackendServer server, String userId) {
        for (JsonObject u : server.state.users()) {
            if (userId.equals(BackendState.str(u, "userId"))) return u;
        }
        return null;
    }

    /** A stored time as the app parses it (yyyy-MM-dd'T'HH:mm:ss, seconds always written). */
    private static String time(JsonObject o) {
        String t = BackendState.str(o, "createTime");
        return t.isEmpty() ? t : LocalDateTime.parse(t).format(TIME);
    }

    private static int num(JsonObject o, String key) {
        String s = BackendServer.field(o, key);
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }
}
