/*
 * Stand-in for the app's backend (see BackendServer): starting a free order ("一键免单"). A pasted
 * link (or a product id) is checked against the seed's "goods" and answered with the product, the
 * platform's lowest price that can be made free (minPrice) and the amount each helper brings
 * (avg); a started order is kept in the seed's "freeOrders" (the app's FreeDataVO fields plus
 * userId, helpers[] and the invited friends' ids); the user's friends are the users they invited,
 * and inviting some of them to help is recorded on the order.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.regex.Pattern;

final class FreeRoutes {

    /** Free-order ids are numbered from here. */
    private static final long FIRST_ORDER_ID = 70000;
    /** The amount in yuan that one helper's help is worth. */
    private static final String AVG = "5";
    /** How long a started order collects helpers. */
    private static final int DAYS_OPEN = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private FreeRoutes() {
    }

    /** The lowest price in yuan a product of that platform must have to be made free. */
    private static String minPrice(String platform) {
        return "JDPF".equals(platform) ? "20" : "10";
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        // {keyword, platform}: a JD product by its id, anything else by the link it contains (or its id).
        routes.put("/freeOrder/checkFreeOrderGoods", (ex, body, q) -> {
            server.requireUser(ex);
            String keyword = BackendServer.field(body, "keyword");
            boolean jd = "JDPF".equals(BackendServer.field(body, "platform"));
            for (JsonElement e : seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                String platform = BackendServer.field(g, "platform");
                if (jd && !"JDPF".equals(platform)) continue;
                if (keyword.equals(BackendServer.field(g, "numIid")) || (!jd && keyword.matches(
                        "(?s).*" + Pattern.quote(BackendServer.field(g, "itemUrl")) + "(?![A-Za-z0-9]).*"))) {
                    JsonObject data = g.deepCopy();
                    data.addProperty("minPrice", minPrice(platform));
                    data.addProperty("avg", AVG);
                    return BackendServer.ok(data);
                }
            }
            throw BackendServer.fail("未获取到商品信息");
        });
        // InitiateSendVO {pcode, goodsId, platform, goodsName, goodsImgUrl, totalMoney (cents), type, itemUrl}.
        routes.put("/freeOrder/initiateFreeOrder", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String goodsId = BackendServer.field(body, "goodsId");
            String cents = BackendServer.field(body, "totalMoney");
            if (goodsId.isEmpty() || !cents.matches("\\d{1,9}")) throw BackendServer.fail("参数错误");
            long totalCents = Long.parseLong(cents);
            String platform = BackendServer.field(body, "platform");
            if (totalCents < Long.parseLong(minPrice(platform)) * 100) throw BackendServer.fail("未达到平台最低免单金额");
            if (!seed.has("freeOrders")) seed.add("freeOrders", new JsonArray());
            JsonArray orders = seed.getAsJsonArray("freeOrders");
            long orderId = FIRST_ORDER_ID;
            for (JsonElement e : orders) orderId = Math.max(orderId, e.getAsJsonObject().get("orderId").getAsLong() + 1);
            long avgCents = Long.parseLong(AVG) * 100;
            String money = String.format("%d.%02d", totalCents / 100, totalCents % 100);
            LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
            JsonObject order = new JsonObject();
            order.addProperty("id", orders.size() + 1);
            order.addProperty("orderId", orderId);
            order.addProperty("userId", BackendState.str(user, "userId"));
            order.addProperty("goodsId", goodsId);
            order.addProperty("goodsName", BackendServer.field(body, "goodsName"));
            order.addProperty("goodsImg", BackendServer.field(body, "goodsImgUrl"));
            order.addProperty("itemUrl", BackendServer.field(body, "itemUrl"));
            order.addProperty("pcode", BackendServer.field(body, "pcode"));
            order.addProperty("platform", platform);
            order.addProperty("freeType", body.has("type") ? body.get("type").getAsInt() : 1);
            order.addProperty("freeState", 1);
            order.addProperty("totalMoney", money);
            order.addProperty("finishedMoney", "0.00");
            order.addProperty("remainingMoney", money);
            order.addProperty("targetHelpers", (totalCents + avgCents - 1) / avgCents);
            order.addProperty("finishedHelps", 0);
            order.addProperty("joinHelpers", 0);
            order.addProperty("assistUsers", "[]");
            order.addProperty("createTime", TIME.format(now));
            order.addProperty("endDate", TIME.format(now.plusDays(DAYS_OPEN)));
            order.add("helpers", new JsonArray());
            order.add("invitedIds", new JsonArray());
            orders.add(order);
            return BackendServer.ok(order.deepCopy());
        });
        // The users this user invited, as {friends: [{userId, nickName, headPortrait}]}.
        routes.put("/freeOrder/getInviteFriends", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonArray friends = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = server.state.userByPhone(BackendState.str(e.getAsJsonObject(), "mobileNumber"));
                if (BackendState.str(user, "userId").equals(BackendState.str(u, "inviterId"))) {
                    JsonObject f = new JsonObject();
                    for (String key : new String[] {"userId", "nickName", "headPortrait"}) f.addProperty(key, BackendState.str(u, key));
                    friends.add(f);
                }
            }
            JsonObject data = new JsonObject();
            data.add("friends", friends);
            return BackendServer.ok(data);
        });
        // {friendIds, orderId}: the friends are asked to help with the user's order.
        routes.put("/freeOrder/inviteFriendsAssist", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject order = null;
            if (seed.has("freeOrders")) {
                for (JsonElement e : seed.getAsJsonArray("freeOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (BackendServer.field(body, "orderId").equals(BackendState.str(o, "orderId"))
                            && BackendState.str(user, "userId").equals(BackendState.str(o, "userId"))) order = o;
                }
            }
            if (order == null) throw BackendServer.fail("免单订单不存在");
            JsonArray ids = body.has("friendIds") && body.get("friendIds").isJsonArray() ? body.getAsJsonArray("friendIds") : new JsonArray();
            if (ids.size() == 0) throw BackendServer.fail("请选择要分享的好友");
            if (!order.has("invitedIds")) order.add("invitedIds", new JsonArray());
            JsonArray invited = order.getAsJsonArray("invitedIds");
            for (JsonElement id : ids) {
                JsonPrimitive p = new JsonPrimitive(id.getAsString());
                if (!invited.contains(p)) invited.add(p);
            }
            return BackendServer.ok(null);
        });
    }
}
