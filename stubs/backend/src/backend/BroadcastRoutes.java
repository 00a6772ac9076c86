/*
 * Stand-in for the app's backend (see BackendServer): the broadcasts (短视频广播) of the watch tab,
 * their comments, the users' home pages and follows. Broadcasts live in the seed's "broadcasts"
 * (mutated in place; fields as the app's WatchDataVO names them: shareUrl = the video, shareString
 * = the Douyin share text with its link, plus tag, userId, favorCount, disfavorCount and the stored
 * "comments" [{id, broadCastId, userId, nickName, headPortrait, content, createTime}]); a list
 * answers each as a record with commentCount and latest4commentJson (the 4 newest comments as a
 * JSON string). Follows live in the seed's "follows" [{userId = who follows, followerId = whom}]
 * (the app names the followed user followerId).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BroadcastRoutes {

    private BroadcastRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        // The feed: one video tag, or every broadcast when no tag is given; newest first.
        routes.put("/happyLooking/getBroadcast", (ex, body, q) -> {
            String tag = BackendServer.field(body, "tag");
            return list(seed, body, b -> tag.isEmpty() || tag.equals(BackendServer.field(b, "tag")));
        });
        // One user's broadcasts: friendId's, or the caller's own when none is given.
        routes.put("/happyLooking/getMyBroadcast", (ex, body, q) -> {
            String friendId = BackendServer.field(body, "friendId");
            String userId = friendId.isEmpty() ? BackendState.str(server.requireUser(ex), "userId") : friendId;
            return list(seed, body, b -> userId.equals(BackendServer.field(b, "userId")));
        });
        routes.put("/happyLooking/addComment", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject broadcast = broadcast(seed, BackendServer.field(body, "broadcastId"));
            String content = BackendServer.field(body, "comment");
            if (content.isEmpty()) throw BackendServer.fail("请输入评论内容");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", nextCommentId(seed));
            comment.addProperty("broadCastId", BackendServer.field(broadcast, "id"));
            comment.addProperty("userId", BackendState.str(user, "userId"));
            comment.addProperty("nickName", BackendState.str(user, "nickName"));
            comment.addProperty("headPortrait", BackendState.str(user, "headPortrait"));
            comment.addProperty("content", content);
            comment.addProperty("createTime", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            broadcast.getAsJsonArray("comments").add(comment);
            return firstTime(user, body, "firstBroadcastComment");
        });
        // A user's page: the user, whether the caller follows them and "followers", which in this
        // API (as in /follower/getFollowers, the 关注 list) counts the users they follow.
        routes.put("/follower/userMainPage", (ex, body, q) -> {
            String userId = BackendServer.field(body, "userId");
            JsonObject user = userById(server, userId);
            if (user == null) throw BackendServer.fail("用户不存在");
            JsonObject info = BackendState.publicUser(user);
            info.remove("mobileNumber");
            JsonObject me = server.state.userByToken(ex.getRequestHeaders().getFirst("token"));
            int followers = 0;
            for (JsonElement e : follows(seed)) {
                if (userId.equals(BackendServer.field(e.getAsJsonObject(), "userId"))) followers++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("isFollow", me != null && isFollowing(seed, BackendState.str(me, "userId"), userId));
            data.addProperty("followers", followers);
            data.add("userInfo", info);
            return BackendServer.ok(data);
        });
        // Follows followerId, or unfollows when already following (the "my follows" list cancels
        // with the same call).
        routes.put("/follower/follow", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String me = BackendState.str(user, "userId");
            String followerId = BackendServer.field(body, "followerId");
            if (userById(server, followerId) == null) throw BackendServer.fail("用户不存在");
            if (me.equals(followerId)) throw BackendServer.fail("不能关注自己");
            JsonArray follows = follows(seed);
            for (int i = 0; i < follows.size(); i++) {
                JsonObject f = follows.get(i).getAsJsonObject();
                if (me.equals(BackendServer.field(f, "userId")) && followerId.equals(BackendServer.field(f, "followerId"))) {
                    follows.remove(i);
                    JsonObject data = new JsonObject();
                    data.addProperty("isFirst", false);
                    return BackendServer.ok(data);
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", me);
            f.addProperty("followerId", followerId);
            follows.add(f);
            return firstTime(user, body, "firstFollow");
        });
    }

    /** Whether userId follows followerId. */
    static boolean isFollowing(JsonObject seed, String userId, String followerId) {
        for (JsonElement e : follows(seed)) {
            JsonObject f = e.getAsJsonObject();
            if (userId.equals(BackendServer.field(f, "userId")) && followerId.equals(BackendServer.field(f, "followerId"))) return true;
        }
        return false;
    }

    /** The stored broadcast of that id; otherwise answers "广播不存在". */
    static JsonObject broadcast(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("broadcasts")) {
            if (!id.isEmpty() && id.equals(BackendServer.field(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw BackendServer.fail("广播不存在");
    }

    /** A broadcast as the lists answer it (WatchDataVO): no stored comments, their count and the 4 newest. */
    static JsonObject record(JsonObject broadcast) {
        JsonObject r = broadcast.deepCopy();
        JsonArray comments = (JsonArray) r.remove("comments");
        JsonArray latest = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && latest.size() < 4; i--) latest.add(comments.get(i));
        r.addProperty("commentCount", comments.size());
        r.addProperty("latest4commentJson", latest.size() == 0 ? "" : latest.toString());
        if (!r.has("verify")) r.addProperty("verify", 1); // reviewed and shown (my broadcasts tell the review state)
        return r;
    }

    private static JsonObject list(JsonObject seed, JsonObject body, java.util.function.Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = seed.getAsJsonArray("broadcasts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject b = all.get(i).getAsJsonObject();
            if (match.test(b)) found.add(record(b));
        }
        return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
    }

    /** A first-time reward: isFirst when the app asks for it and the user never had it. */
    private static JsonObject firstTime(JsonObject user, JsonObject body, String flag) {
        boolean first = "true".equals(BackendServer.field(body, "isFirst")) && !user.has(flag);
        if (first) user.addProperty(flag, true);
        JsonObject data = new JsonObject();
        data.addProperty("isFirst", first);
        return BackendServer.ok(data);
    }

    private static JsonArray follows(JsonObject seed) {
        if (!seed.has("follows")) seed.add("follows", new JsonArray());
        return seed.getAsJsonArray("follows");
    }

    /** The stored user of that id (the seed's users), or null. */
    private static JsonObject userById(BackendServer server, String userId) {
        for (JsonElement e : server.state.seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!userId.isEmpty() && userId.equals(BackendServer.field(u, "userId"))) {
                return server.state.userByPhone(BackendState.str(u, "mobileNumber"));
            }
        }
        return null;
    }

    private static long nextCommentId(JsonObject seed) {
        long max = 90000;
        for (JsonElement b : seed.getAsJsonArray("broadcasts")) {
            for (JsonElement c : b.getAsJsonObject().getAsJsonArray("comments")) {
                max = Math.max(max, c.getAsJsonObject().get("id").getAsLong());
            }
        }
        return max + 1;
    }

    private static int num(JsonObject o, String key) {
        String s = BackendServer.field(o, key);
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }
}
