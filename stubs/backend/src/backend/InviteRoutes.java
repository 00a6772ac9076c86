/*
 * Stand-in for the app's backend (see BackendServer): the mine tab's invitations, the invite
 * leaderboard, the user's orders and feedback. A user's invitees are the users whose "inviterId"
 * is the user's userId (seed: 10002 and 10003 are invitees of 10001); an invitation is dated by
 * the invitee's "createTime" (registration) when the record has one, else by the moment this
 * server started (the seeded invitees and those who joined while it runs count as today's). The
 * leaderboard ranks every user with invitees by their number. Orders are the user record's
 * "orders" array ({orderId, goodsId, goodsName, totalMoney, power, platform TBPF/TMPF/JDPF,
 * createTime, orderStatus}), newest first, filtered by platform when one is asked; their picture
 * is the goods' first picture on this server.
 * Feedback is kept in "feedbacks" ({id, userId, feedbackContent, createTime}).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class InviteRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final long FEEDBACK_BASE = 96000;

    private InviteRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        String started = LocalDateTime.now().withNano(0).format(TIME);

        // MineSendVO {pageNO, pageSize}: today's count and a page of the user's invitees, newest first.
        routes.put("/user/invitation/getMyInvitation", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject invitee : invitees(server, user)) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", BackendState.str(invitee, "userId"));
                r.addProperty("headPortrait", BackendState.str(invitee, "headPortrait"));
                r.addProperty("nickName", BackendState.str(invitee, "nickName"));
                r.addProperty("createTime", invited(invitee, started));
                found.add(r);
            }
            found.sort(Comparator.comparing((JsonObject r) -> BackendState.str(r, "createTime")).reversed());
            JsonObject data = new JsonObject();
            data.addProperty("todayCount", today(found));
            data.add("invitations", GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
            return BackendServer.ok(data);
        });

        // {}: the user's own counts and every inviter ranked by invitees (most first, then by userId).
        routes.put("/user/invitation/getRankInfo", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonObject u : server.state.users()) {
                int count = invitees(server, u).size();
                if (count == 0) continue;
                JsonObject r = new JsonObject();
                r.addProperty("userId", BackendState.str(u, "userId"));
                r.addProperty("headPortrait", BackendState.str(u, "headPortrait"));
                r.addProperty("nickName", BackendState.str(u, "nickName"));
                r.addProperty("inviteCount", count);
                ranks.add(r);
            }
            ranks.sort(Comparator.comparing((JsonObject r) -> -r.get("inviteCount").getAsInt())
                    .thenComparing(r -> BackendState.str(r, "userId")));
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject invitee : invitees(server, user)) {
                JsonObject r = new JsonObject();
                r.addProperty("createTime", invited(invitee, started));
                own.add(r);
            }
            JsonObject data = new JsonObject();
            data.addProperty("todayCount", today(own));
            data.addProperty("totalCount", own.size());
            JsonArray list = new JsonArray();
            ranks.forEach(list::add);
            data.add("ranks", list);
            return BackendServer.ok(data);
        });

        // MineSendVO {pageNO, pageSize, platform?}: a page of the user's orders.
        routes.put("/user/getMyOrder", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String platform = BackendServer.field(body, "platform");
            List<JsonObject> found = new ArrayList<>();
            if (user.has("orders")) {
                for (JsonElement e : user.getAsJsonArray("orders")) {
                    JsonObject order = e.getAsJsonObject().deepCopy();
                    if (!platform.isEmpty() && !platform.equals(BackendState.str(order, "platform"))) continue;
                    order.addProperty("goodsImg", server.origin() + "/img/goods/" + BackendState.str(order, "goodsId") + "_1.jpg");
                    found.add(order);
                }
            }
            found.sort(Comparator.comparing((JsonObject o) -> BackendState.str(o, "createTime")).reversed());
            return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
        });

        // MineSendVO {feedbackContent}: kept with the user and the time.
        routes.put("/user/sys/sendFeedback", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String content = BackendServer.field(body, "feedbackContent").trim();
            if (content.isEmpty()) throw BackendServer.fail("请输入反馈内容");
            if (!seed.has("feedbacks")) seed.add("feedbacks", new JsonArray());
            JsonArray feedbacks = seed.getAsJsonArray("feedbacks");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", FEEDBACK_BASE + feedbacks.size() + 1);
            feedback.addProperty("userId", BackendState.str(user, "userId"));
            feedback.addProperty("feedbackContent", content);
            feedback.addProperty("createTime", LocalDateTime.now().withNano(0).format(TIME));
            feedbacks.add(feedback);
            return BackendServer.ok(null);
        });
    }

    private static List<JsonObject> invitees(BackendServer server, JsonObject user) {
        String userId = BackendState.str(user, "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : server.state.users()) {
            if (userId.equals(BackendState.str(u, "inviterId"))) found.add(u);
        }
        return found;
    }

    /** When the invitee joined: its own "createTime", else the server's start. */
    private static String invited(JsonObject invitee, String started) {
        String time = BackendState.str(invitee, "createTime");
        return time.isEmpty() ? started : time.replace(' ', 'T');
    }

    private static int today(List<JsonObject> invitations) {
        String today = LocalDate.now().toString();
        int count = 0;
        for (JsonObject r : invitations) {
            if (BackendState.str(r, "createTime").startsWith(today)) count++;
        }
        return count;
    }

    private static int num(JsonObject body, String key) {
        String value = BackendServer.field(body, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
