/*
 * Stand-in for the app's backend (see BackendServer): the broadcast viewer's endpoints besides the
 * feed, comments and follows of BroadcastRoutes - likes and dislikes (a user's are kept on the
 * user record as "favorBroadcasts" / "disfavorBroadcasts"; a second call takes it back), the
 * like/dislike/follow state, the comment list (one page of the stored "comments", newest first, as
 * {content, number, totalElements, totalPages} where number counts pages from 1) and publishing a
 * broadcast from a Douyin link into the seed's "broadcasts" (ids after the largest one, from 80000).
 *
 * It also stands in for Douyin's share pages, which the app fetches directly (Jsoup for a new
 * broadcast, a WebView to find the video id): a share link https://v.douyin.com/<code>/ redirects
 * to /share/video/<awemeId>/?...&utm_campaign=..., a page carrying the title, the playAddr (the
 * video) and the cover, laid out as Douyin's page does. Douyin's videos are the seed's
 * "douyinVideos" {code, awemeId, title, playAddr, cover} and the videos the seeded broadcasts
 * link to (title = introduce, playAddr = shareUrl, cover = imgUrl).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BroadcastDetailRoutes {

    private static final Pattern DOUYIN_LINK = Pattern.compile("https?://v\\.douyin\\.com/([\\w-]+)/?");

    private BroadcastDetailRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        routes.put("/happyLooking/getFavorState", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String id = BackendServer.field(body, "broadcastId");
            JsonObject data = new JsonObject();
            data.addProperty("favorState", marks(user, "favorBroadcasts").contains(BackendServer.GSON.toJsonTree(id)) ? 1 : 0);
            data.addProperty("disfavorState", marks(user, "disfavorBroadcasts").contains(BackendServer.GSON.toJsonTree(id)) ? 1 : 0);
            data.addProperty("isFollow", BroadcastRoutes.isFollowing(seed, BackendState.str(user, "userId"),
                    BackendServer.field(body, "publisherId")));
            return BackendServer.ok(data);
        });
        routes.put("/happyLooking/favor", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            boolean added = toggle(user, BroadcastRoutes.broadcast(seed, BackendServer.field(body, "broadcastId")),
                    "favorBroadcasts", "favorCount");
            boolean first = added && "true".equals(BackendServer.field(body, "isFirst")) && !user.has("firstBroadcastFavor");
            if (first) user.addProperty("firstBroadcastFavor", true);
            JsonObject data = new JsonObject();
            data.addProperty("isFirst", first);
            return BackendServer.ok(data);
        });
        routes.put("/happyLooking/disfavor", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            toggle(user, BroadcastRoutes.broadcast(seed, BackendServer.field(body, "broadcastId")),
                    "disfavorBroadcasts", "disfavorCount");
            return BackendServer.ok(null);
        });
        routes.put("/happyLooking/getComments", (ex, body, q) -> {
            JsonArray comments = BroadcastRoutes.broadcast(seed, BackendServer.field(body, "broadcastId"))
                    .getAsJsonArray("comments");
            int pageNo = Math.max(num(body, "pageNO"), 0);
            int size = num(body, "pageSize") > 0 ? num(body, "pageSize") : 15;
            JsonArray content = new JsonArray();
            for (int i = comments.size() - 1 - pageNo * size; i >= 0 && content.size() < size; i--) {
                JsonObject c = comments.get(i).getAsJsonObject().deepCopy();
                c.addProperty("replyCount", "0");
                content.add(c);
            }
            JsonObject data = new JsonObject();
            data.add("content", content);
            data.addProperty("number", pageNo + 1);
            data.addProperty("totalElements", comments.size());
            data.addProperty("totalPages", (comments.size() + size - 1) / size);
            return BackendServer.ok(data);
        });
        routes.put("/happyLooking/publishBroadcast", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String link = BackendServer.field(body, "shareContent");
            if (!DOUYIN_LINK.matcher(link).find()) throw BackendServer.fail("请输入正确的抖音链接");
            if (BackendServer.field(body, "tag").isEmpty()) throw BackendServer.fail("请为视频添加标签");
            if (BackendServer.field(body, "shareUrl").isEmpty()) throw BackendServer.fail("未能读取到视频,请稍后重试");
            JsonArray broadcasts = seed.getAsJsonArray("broadcasts");
            long id = 80000;
            for (JsonElement e : broadcasts) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            JsonObject b = new JsonObject();
            b.addProperty("id", id + 1);
            b.addProperty("userId", BackendState.str(user, "userId"));
            b.addProperty("nickName", BackendState.str(user, "nickName"));
            b.addProperty("headPortrait", BackendState.str(user, "headPortrait"));
            b.addProperty("tag", BackendServer.field(body, "tag"));
            b.addProperty("introduce", BackendServer.field(body, "introduce"));
            b.addProperty("imgUrl", BackendServer.field(body, "imgUrl"));
            b.addProperty("shareUrl", BackendServer.field(body, "shareUrl"));
            b.addProperty("shareString", link);
            b.addProperty("favorCount", 0);
            b.addProperty("disfavorCount", 0);
            b.addProperty("createTime", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            b.add("comments", new JsonArray());
            broadcasts.add(b);
            return BackendServer.ok(null);
        });
        for (JsonObject video : douyinVideos(seed)) {
            String awemeId = BackendServer.field(video, "awemeId");
            routes.put("/" + BackendServer.field(video, "code") + "/", (ex, body, q) -> {
                ex.getResponseHeaders().set("Location", "/share/video/" + awemeId + "/?region=CN&mid=" + awemeId
                        + "&u_code=0&titleType=title&utm_source=copy_link&utm_campaign=client_share&utm_medium=android&app=aweme");
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return null;
            });
            routes.put("/share/video/" + awemeId + "/", (ex, body, q) -> page(ex, video));
        }
    }

    /** The user's list of broadcast ids under that key, created on demand. */
    private static JsonArray marks(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    /** Adds the broadcast to the user's list (count + 1) or takes it back (count - 1); true when added. */
    private static boolean toggle(JsonObject user, JsonObject broadcast, String key, String count) {
        JsonArray ids = marks(user, key);
        JsonElement id = BackendServer.GSON.toJsonTree(BackendServer.field(broadcast, "id"));
        boolean add = !ids.remove(id);
        if (add) ids.add(id);
        int n = broadcast.has(count) ? broadcast.get(count).getAsInt() : 0;
        broadcast.addProperty(count, Math.max(0, n + (add ? 1 : -1)));
        return add;
    }

    /** Douyin's videos: the seed's "douyinVideos" and those the seeded broadcasts link to. */
    private static List<JsonObject> douyinVideos(JsonObject seed) {
        List<JsonObject> videos = new ArrayList<>();
        if (seed.has("douyinVideos")) {
            for (JsonElement e : seed.getAsJsonArray("douyinVideos")) videos.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("broadcasts")) {
            JsonObject b = e.getAsJsonObject();
            Matcher m = DOUYIN_LINK.matcher(BackendServer.field(b, "shareString"));
            if (!m.find()) continue;
            JsonObject v = new JsonObject();
            v.addProperty("code", m.group(1));
            v.addProperty("awemeId", "67400000000" + BackendServer.field(b, "id"));
            v.addProperty("title", BackendServer.field(b, "introduce"));
            v.addProperty("playAddr", BackendServer.field(b, "shareUrl"));
            v.addProperty("cover", BackendServer.field(b, "imgUrl"));
            videos.add(v);
        }
        return videos;
    }

    /** A Douyin share page: the player's settings sit one per line in its script. */
    private static JsonObject page(HttpExchange ex, JsonObject video) throws IOException {
        String title = BackendServer.field(video, "title").replace("<", "&lt;");
        String html = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + title + " - 抖音</title>\n"
                + "</head>\n<body>\n<div class=\"video-info\"><p class=\"desc\">" + title + "</p></div>\n<script>\n"
                + "$(function(){\n  require('web:component/reflow_video/index').create({\n    hasData: 1,\n"
                + "    videoWidth: 720,\n    videoHeight: 1280,\n"
                + "    playAddr: " + BackendServer.GSON.toJson(BackendServer.field(video, "playAddr")) + ",\n"
                + "    cover: " + BackendServer.GSON.toJson(BackendServer.field(video, "cover")) + "\n  });\n});\n"
                + "</script>\n</body>\n</html>\n";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return null;
    }

    private static int num(JsonObject o, String key) {
        String s = BackendServer.field(o, key);
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }
}
