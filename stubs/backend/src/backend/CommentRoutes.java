/*
 * Stand-in for the app's backend (see BackendServer): the goods comments. A logged-in user
 * comments on a purchase (the goods by its numIid); the comment is kept and the goods' comments
 * are read back newest first, in 0-based pages ({number, totalPages, totalElements, content}).
 * isFirst tells whether this was the user's first comment (the app then shows the growth bonus).
 * The comments are also kept as the seed's "goodsComments" (MineListRoutes reads them).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommentRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private CommentRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        List<JsonObject> comments = new ArrayList<>(); // oldest first
        routes.put("/happyBuy/addComment", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String numIid = BackendServer.field(body, "numIid");
            boolean known = false;
            for (JsonElement g : server.state.seed.getAsJsonArray("goods")) {
                known |= numIid.equals(BackendServer.field(g.getAsJsonObject(), "numIid"));
            }
            if (!known) throw BackendServer.fail("商品不存在");
            String text = BackendServer.field(body, "comment");
            if (text.isEmpty()) throw BackendServer.fail("请输入您要发表的内容");
            String userId = BackendState.str(user, "userId");
            boolean first = comments.stream().noneMatch(c -> userId.equals(BackendState.str(c, "userId")));
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(comments.size() + 1));
            c.addProperty("numIid", numIid);
            c.addProperty("orderId", BackendServer.field(body, "orderId"));
            c.addProperty("userId", userId);
            c.addProperty("nickName", BackendState.str(user, "nickName"));
            c.addProperty("headPortrait", BackendState.str(user, "headPortrait"));
            c.addProperty("content", text);
            c.addProperty("anonymous", body.has("anonymous") && body.get("anonymous").getAsBoolean());
            c.addProperty("createTime", LocalDateTime.now().format(TIME));
            c.addProperty("replyCount", "0");
            c.addProperty("lastResponderName", "");
            comments.add(c);
            server.state.seed.add("goodsComments", BackendServer.GSON.toJsonTree(comments));
            JsonObject data = new JsonObject();
            data.addProperty("isFirst", first);
            return BackendServer.ok(data);
        });
        routes.put("/happyBuy/anon/getComments", (ex, body, q) -> {
            String numIid = BackendServer.field(body, "numIid");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : comments) {
                if (numIid.equals(BackendState.str(c, "numIid"))) found.add(0, c);
            }
            int number = Math.max(0, num(body, "pageNO"));
            int size = num(body, "pageSize") > 0 ? num(body, "pageSize") : 10;
            JsonArray content = new JsonArray();
            for (int i = number * size; i < Math.min(found.size(), (number + 1) * size); i++) content.add(found.get(i).deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("number", number);
            data.addProperty("totalPages", Math.max(1, (found.size() + size - 1) / size));
            data.addProperty("totalElements", found.size());
            data.add("content", content);
            return BackendServer.ok(data);
        });
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }
}
