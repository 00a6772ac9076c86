/*
 * Stand-in for the app's backend (see BackendServer): the newcomer tasks of the mine tab. Each task
 * is one first-time action the app rewards with growth force; it answers isFinished 1 once the
 * user record (or the stored comments) shows it done: the avatar or nickname changed
 * (SettingRoutes), Alipay or Taobao bound (BuyRoutes), real-name verified ("isCertify"), a first
 * favourite (DetailRoutes), goods comment (CommentRoutes), order ("orders"), follow, broadcast
 * comment or like (BroadcastRoutes, BroadcastDetailRoutes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Predicate;

final class NewcomerRoutes {

    private NewcomerRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/regularly/freshManTasks", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String userId = BackendState.str(user, "userId");
            JsonArray tasks = new JsonArray();
            add(tasks, user, "首次修改头像", 10, u -> u.has("headPortraitChanged"));
            add(tasks, user, "首次修改昵称", 10, u -> u.has("nickNameChanged"));
            add(tasks, user, "绑定支付宝", 20, u -> !BackendState.str(u, "alipayId").isEmpty());
            add(tasks, user, "淘宝授权", 20, u -> !BackendState.str(u, "tbId").isEmpty());
            add(tasks, user, "实名认证", 20, u -> "true".equals(BackendState.str(u, "isCertify")));
            add(tasks, user, "首次商品收藏", 4, u -> u.has("favoredBefore"));
            add(tasks, user, "首次商品评论", 5, u -> commented(server.state.seed, userId));
            add(tasks, user, "首次购买商品", 10, u -> u.has("orders") && u.getAsJsonArray("orders").size() > 0);
            add(tasks, user, "首次乐看关注", 4, u -> u.has("firstFollow"));
            add(tasks, user, "首次广播评论", 5, u -> u.has("firstBroadcastComment"));
            add(tasks, user, "首次广播点赞", 2, u -> u.has("firstBroadcastFavor"));
            JsonObject data = new JsonObject();
            data.add("tasks", tasks);
            return BackendServer.ok(data);
        });
    }

    private static void add(JsonArray tasks, JsonObject user, String name, int power, Predicate<JsonObject> done) {
        JsonObject task = new JsonObject();
        task.addProperty("taskName", name);
        task.addProperty("power", power);
        task.addProperty("isFinished", done.test(user) ? 1 : 0);
        tasks.add(task);
    }

    private static boolean commented(JsonObject seed, String userId) {
        if (!seed.has("goodsComments")) return false;
        for (JsonElement c : seed.getAsJsonArray("goodsComments")) {
            if (userId.equals(BackendState.str(c.getAsJsonObject(), "userId"))) return true;
        }
        return false;
    }
}
