/*
 * Stand-in for the app's backend (see BackendServer): the mine tab's boosts ("我的助力", a user's
 * help on friends' free orders, the seed's "freeOrders") with their tasks, and retrieving a lost
 * order. An assist of a user on an order is in state
 *   1 new: the owner invited the user (the order's invitedIds, /freeOrder/inviteFriendsAssist in
 *     FreeRoutes), the order still runs and the user has not helped it yet;
 *   2 boosting: /freeOrder/startAssist (FreeOrderRoutes) put the user among the order's helpers,
 *     the help's amount counting for the order at once;
 *   3 finished: /freeOrder/chooseAssistTask recorded the chosen task (the seed's "assistTasks") on
 *     the helper and added its growth force to the user ("currentPower", "powerDetails"); a task
 *     with "demands" (proof pictures) stays boosting with isSubmit "Y" until its proof is sent
 *     (TaskRoutes: 4 under review, 5 refused). The boosting tab lists 2, 4 and 5, the finished
 *     tab 3 and 6.
 * A retrieved order number is kept on the user as "lostOrders" [{orderId, createTime}].
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BoostRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private BoostRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        // MineSendVO {assistState, pageNO, pageSize}: the user's assists in that state, newest first.
        routes.put("/freeOrder/getAssistsWithState", (ex, body, q) -> {
            String userId = BackendState.str(server.requireUser(ex), "userId");
            String state = BackendServer.field(body, "assistState");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : FreeOrderRoutes.orders(seed)) {
                JsonObject helper = helper(order, userId);
                boolean invited = order.has("invitedIds") && order.getAsJsonArray("invitedIds").contains(new JsonPrimitive(userId));
                if (helper == null && !(invited && "1".equals(BackendState.str(order, "freeState")))) continue;
                JsonObject assist = assist(server, order, helper);
                String shown = BackendState.str(assist, "assistState").replaceAll("[45]", "2").replace("6", "3");
                if (state.equals(shown)) found.add(0, assist);
            }
            return BackendServer.ok(GoodsRoutes.page(found, number(body, "pageNO"), number(body, "pageSize")));
        });
        // BoostSendVO {orderId}: the tasks a helper of that order may choose from.
        routes.put("/freeOrder/getAssistTasks", (ex, body, q) -> {
            server.requireUser(ex);
            JsonObject data = new JsonObject();
            data.add("tasks", seed.getAsJsonArray("assistTasks").deepCopy());
            return BackendServer.ok(data);
        });
        // BoostSendVO {orderId, taskId}: the boosting helper's task; the assist is finished.
        routes.put("/freeOrder/chooseAssistTask", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject helper = null;
            for (JsonObject order : FreeOrderRoutes.orders(seed)) {
                if (BackendServer.field(body, "orderId").equals(BackendState.str(order, "orderId"))) {
                    helper = helper(order, BackendState.str(user, "userId"));
                }
            }
            if (helper == null) throw BackendServer.fail("请先为好友助力");
            if (number(helper, "assistState") != 2) throw BackendServer.fail("该助力任务已完成");
            JsonObject task = null;
            for (JsonElement e : seed.getAsJsonArray("assistTasks")) {
                if (BackendServer.field(body, "taskId").equals(BackendState.str(e.getAsJsonObject(), "id"))) task = e.getAsJsonObject();
            }
            if (task == null) throw BackendServer.fail("任务不存在");
            helper.addProperty("taskId", task.get("id").getAsInt());
            helper.addProperty("taskName", BackendState.str(task, "taskName"));
            helper.addProperty("power", task.get("power").getAsInt());
            helper.addProperty("powerType", task.get("powerType").getAsInt());
            if (task.has("demands")) {
                helper.addProperty("isSubmit", "Y");
                return BackendServer.ok(null);
            }
            helper.addProperty("assistState", 3);
            user.addProperty("currentPower", number(user, "currentPower") + task.get("power").getAsInt());
            if (!user.has("powerDetails")) user.add("powerDetails", new JsonArray());
            JsonObject detail = new JsonObject();
            detail.addProperty("createTime", now());
            detail.addProperty("power", task.get("power").getAsInt());
            detail.addProperty("powerType", task.get("powerType").getAsInt());
            user.getAsJsonArray("powerDetails").add(detail);
            return BackendServer.ok(null);
        });
        // MineSendVO {orderId}: an order number the user's order list missed, kept for checking.
        routes.put("/user/addOrder", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String orderId = BackendServer.field(body, "orderId");
            if (orderId.isEmpty()) throw BackendServer.fail("请输入订单编号");
            for (JsonObject u : server.state.users()) {
                for (JsonElement e : u.has("lostOrders") ? u.getAsJsonArray("lostOrders") : new JsonArray()) {
                    if (orderId.equals(BackendState.str(e.getAsJsonObject(), "orderId"))) throw BackendServer.fail("该订单已提交过");
                }
            }
            if (!user.has("lostOrders")) user.add("lostOrders", new JsonArray());
            JsonObject lost = new JsonObject();
            lost.addProperty("orderId", orderId);
            lost.addProperty("createTime", now());
            user.getAsJsonArray("lostOrders").add(lost);
            return BackendServer.ok(null);
        });
    }

    /** The user's record among the order's helpers, or null. */
    private static JsonObject helper(JsonObject order, String userId) {
        if (!order.has("helpers")) return null;
        for (JsonElement e : order.getAsJsonArray("helpers")) {
            if (userId.equals(BackendState.str(e.getAsJsonObject(), "userId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The assist as the app's MyBoostDataVO: the friend is the order's owner; it ends when the order does. */
    private static JsonObject assist(BackendServer server, JsonObject order, JsonObject helper) {
        JsonObject out = new JsonObject();
        out.addProperty("assistState", helper == null ? 1 : number(helper, "assistState"));
        out.addProperty("freeOrderId", order.get("orderId").getAsLong());
        out.addProperty("createTime", helper != null && helper.has("createTime") ? BackendState.str(helper, "createTime") : BackendState.str(order, "createTime"));
        out.addProperty("failTime", BackendState.str(order, "endDate"));
        if (helper != null) {
            out.addProperty("freeNum", BackendState.str(helper, "freeNum"));
            out.addProperty("power", number(helper, "power"));
            for (String f : new String[] {"taskId", "taskName", "powerType", "isSubmit", "remark"}) {
                if (helper.has(f)) out.add(f, helper.get(f).deepCopy());
            }
        }
        for (JsonObject u : server.state.users()) {
            if (BackendState.str(u, "userId").equals(BackendState.str(order, "userId"))) {
                for (String f : new String[] {"userId", "nickName", "headPortrait"}) out.addProperty(f, BackendState.str(u, f));
            }
        }
        return out;
    }

    private static int number(JsonObject o, String key) {
        String s = BackendState.str(o, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    private static String now() {
        return TIME.format(LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS));
    }
}
