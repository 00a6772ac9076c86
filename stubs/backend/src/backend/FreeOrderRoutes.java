/*
 * Stand-in for the app's backend (see BackendServer): the user's free orders after they are
 * started (/freeOrder/initiateFreeOrder, FreeRoutes): the two lists, cancelling, the helpers, the
 * check before claiming (default address and the premium to pay when the goods now cost more than
 * the order's amount), claiming with an address, delivery tracking, and a friend's help. Orders
 * are the seed's "freeOrders" (the app's FreeDataVO plus userId, helpers[] and, once claimed,
 * addrId and deliverInfo[]); freeState 1 running, 2 helps complete, 3 failed, 4 cancelled;
 * deliverState 1 ordered, 2 shipped, 3 in transit, 4 signed for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FreeOrderRoutes {

    /** The fields of an order that are not the app's FreeDataVO. */
    private static final String[] PRIVATE_FIELDS = {"userId", "helpers", "invitedIds", "addrId", "deliverInfo"};

    private FreeOrderRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        // isGoing true: the running orders; false: the others. Newest first.
        routes.put("/freeOrder/getFreeOrders", (ex, body, q) -> {
            String userId = BackendState.str(server.requireUser(ex), "userId");
            boolean going = body.has("isGoing") && body.get("isGoing").getAsBoolean();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : orders(seed)) {
                if (userId.equals(BackendState.str(o, "userId")) && going == (num(o, "freeState") == 1)) found.add(0, view(o));
            }
            return BackendServer.ok(GoodsRoutes.page(found, (int) num(body, "pageNO"), (int) num(body, "pageSize")));
        });
        routes.put("/freeOrder/cancelFreeOrder", (ex, body, q) -> {
            JsonObject order = own(seed, server.requireUser(ex), body, "freeOrderId");
            if (num(order, "freeState") != 1) throw BackendServer.fail("该免单已结束,无法取消");
            order.addProperty("freeState", 4);
            return BackendServer.ok(null);
        });
        routes.put("/freeOrder/getAssistDetail", (ex, body, q) -> {
            JsonObject order = own(seed, server.requireUser(ex), body, "freeOrderId");
            List<JsonObject> helpers = new ArrayList<>();
            for (JsonElement e : helpers(order)) helpers.add(e.getAsJsonObject());
            JsonObject data = new JsonObject();
            data.addProperty("finishedCount", num(order, "finishedHelps"));
            data.add("data", GoodsRoutes.page(helpers, (int) num(body, "pageNO"), (int) num(body, "pageSize")));
            return BackendServer.ok(data);
        });
        routes.put("/freeOrder/checkGoodsPrice", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject order = own(seed, user, body, "orderId");
            JsonObject data = new JsonObject();
            JsonObject address = AddressRoutes.defaultAddress(user);
            if (address != null) data.addProperty("addrId", address.get("id").getAsLong());
            BigDecimal premium = goodsPrice(seed, order).subtract(money(order, "totalMoney"));
            if (premium.signum() > 0) data.addProperty("premium", premium.toPlainString());
            return BackendServer.ok(data);
        });
        routes.put("/freeOrder/submitFreeOrder", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject order = own(seed, user, body, "freeOrderId");
            if (num(order, "freeState") != 2 || order.has("deliverState")) throw BackendServer.fail("该免单不能下单");
            if (AddressRoutes.address(user, num(body, "addrId")) == null) throw BackendServer.fail("请选择收货地址");
            order.addProperty("addrId", num(body, "addrId"));
            order.addProperty("deliverState", 1);
            JsonObject step = new JsonObject();
            step.addProperty("createTime", now(0));
            step.addProperty("deliverMessage", "订单已提交,等待发货");
            step.addProperty("deliverState", 1);
            step.addProperty("orderId", num(order, "orderId"));
            step.addProperty("userId", BackendState.str(user, "userId"));
            JsonArray steps = new JsonArray();
            steps.add(step);
            order.add("deliverInfo", steps);
            return BackendServer.ok(null);
        });
        routes.put("/freeOrder/getDeliverInfo", (ex, body, q) -> {
            JsonObject order = own(seed, server.requireUser(ex), body, "orderId");
            JsonObject data = new JsonObject();
            data.add("deliverInfo", order.has("deliverInfo") ? order.get("deliverInfo").deepCopy() : new JsonArray());
            return BackendServer.ok(data);
        });
        // A friend's help screens: the order helped, and the help itself, which counts at once; the
        // helper's assist is boosting (2) until a task is chosen (BoostRoutes).
        routes.put("/freeOrder/getAssistOrderInfo", (ex, body, q) -> {
            server.requireUser(ex);
            return BackendServer.ok(view(order(seed, num(body, "orderId"))));
        });
        routes.put("/freeOrder/startAssist", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject order = order(seed, num(body, "orderId"));
            String userId = BackendState.str(user, "userId");
            if (userId.equals(BackendState.str(order, "userId"))) throw BackendServer.fail("不能为自己的免单助力");
            JsonObject result = new JsonObject();
            result.addProperty("deleted", num(order, "freeState") != 1);
            if (num(order, "freeState") != 1) return BackendServer.ok(result);
            for (JsonElement e : helpers(order)) {
                if (userId.equals(BackendState.str(e.getAsJsonObject(), "userId"))) throw BackendServer.fail("您已助力过该免单");
            }
            int target = (int) Math.max(num(order, "targetHelpers"), 1);
            String share = money(order, "totalMoney").divide(BigDecimal.valueOf(target), 2, BigDecimal.ROUND_DOWN).toPlainString();
            JsonObject helper = new JsonObject();
            helper.addProperty("assistState", 2);
            helper.addProperty("createTime", now(0));
            helper.addProperty("freeNum", share);
            helper.addProperty("freeOrderId", num(order, "orderId"));
            helper.addProperty("headPortrait", BackendState.str(user, "headPortrait"));
            helper.addProperty("nickName", BackendState.str(user, "nickName"));
            helper.addProperty("userId", userId);
            helpers(order).add(helper);
            int finished = (int) num(order, "finishedHelps") + 1;
            order.addProperty("finishedHelps", finished);
            order.addProperty("joinHelpers", num(order, "joinHelpers") + 1);
            order.addProperty("finishedMoney", money(order, "finishedMoney").add(new BigDecimal(share)).toPlainString());
            order.addProperty("remainingMoney", money(order, "totalMoney").subtract(money(order, "finishedMoney")).max(BigDecimal.ZERO).toPlainString());
            if (finished >= target) order.addProperty("freeState", 2);
            result.addProperty("money", share);
            result.addProperty("tasks", "");
            return BackendServer.ok(result);
        });
    }

    /** The orders; seeded ones without dates are dated from now (started a day ago, three days long, delivery steps 4 hours apart). */
    static List<JsonObject> orders(JsonObject seed) {
        if (!seed.has("freeOrders")) seed.add("freeOrders", new JsonArray());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("freeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("createTime")) o.addProperty("createTime", now(-24));
            if (!o.has("endDate")) o.addProperty("endDate", now(48));
            if (o.has("deliverInfo")) {
                for (JsonElement step : o.getAsJsonArray("deliverInfo")) {
                    JsonObject s = step.getAsJsonObject();
                    if (!s.has("createTime")) s.addProperty("createTime", now(-20 + 4 * (int) num(s, "deliverState")));
                }
            }
            all.add(o);
        }
        return all;
    }

    private static JsonObject order(JsonObject seed, long orderId) {
        for (JsonObject o : orders(seed)) {
            if (num(o, "orderId") == orderId) return o;
        }
        throw BackendServer.fail("免单不存在");
    }

    /** The user's own order whose id the body carries under that key. */
    private static JsonObject own(JsonObject seed, JsonObject user, JsonObject body, String key) {
        JsonObject order = order(seed, num(body, key));
        if (!BackendState.str(user, "userId").equals(BackendState.str(order, "userId"))) throw BackendServer.fail("免单不存在");
        return order;
    }

    /** The order as the app's FreeDataVO. */
    private static JsonObject view(JsonObject order) {
        JsonObject out = order.deepCopy();
        for (String f : PRIVATE_FIELDS) out.remove(f);
        return out;
    }

    private static JsonArray helpers(JsonObject order) {
        if (!order.has("helpers")) order.add("helpers", new JsonArray());
        return order.getAsJsonArray("helpers");
    }

    /** The goods' price now (its catalogue marketPrice), or the order's amount if it left the catalogue. */
    private static BigDecimal goodsPrice(JsonObject seed, JsonObject order) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (BackendState.str(order, "goodsId").equals(BackendState.str(e.getAsJsonObject(), "numIid"))) {
                return money(e.getAsJsonObject(), "marketPrice");
            }
        }
        return money(order, "totalMoney");
    }

    private static BigDecimal money(JsonObject o, String key) {
        String s = BackendState.str(o, key);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static long num(JsonObject o, String key) {
        String s = BackendState.str(o, key);
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    /** The time that many hours from now, as the app parses it. */
    private static String now(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }
}
