/*
 * Stand-in for the app's backend (see BackendServer): the proof of a boost task and the image
 * upload. A boost task that needs proof has sample pictures ("demands" [{img}] of the seed's
 * "assistTasks"); the helper whose task is pending (assistState 2) or whose proof was refused (5,
 * with the reviewer's "remark") sends one picture per sample, which puts the assist under review
 * (4) with the pictures kept on the helper as "images". /user/uploadImage takes the multipart part
 * "file" (its file name is the type: jpg, png...) and keeps it in memory; the answer's filePath
 * is where /upload/image serves it back.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        List<byte[]> uploads = new ArrayList<>();
        List<String> types = new ArrayList<>();
        // BoostSendVO {taskId}: the sample pictures of that task.
        routes.put("/freeOrder/getTaskDemand", (ex, body, q) -> {
            server.requireUser(ex);
            JsonObject data = new JsonObject();
            data.add("demands", demands(seed, BackendServer.field(body, "taskId")));
            return BackendServer.ok(data);
        });
        // BoostSendVO {orderId, images: JSON array string}: the helper's proof, one picture a sample.
        routes.put("/freeOrder/submitTaskResult", (ex, body, q) -> {
            String userId = BackendState.str(server.requireUser(ex), "userId");
            JsonObject helper = null;
            for (JsonObject order : FreeOrderRoutes.orders(seed)) {
                if (!BackendServer.field(body, "orderId").equals(BackendState.str(order, "orderId")) || !order.has("helpers")) continue;
                for (JsonElement e : order.getAsJsonArray("helpers")) {
                    if (userId.equals(BackendState.str(e.getAsJsonObject(), "userId"))) helper = e.getAsJsonObject();
                }
            }
            String state = helper == null ? "" : BackendState.str(helper, "assistState");
            if (helper == null || !helper.has("taskId") || !("2".equals(state) || "5".equals(state))) throw BackendServer.fail("该任务无需提交");
            JsonArray images;
            try {
                images = JsonParser.parseString(BackendServer.field(body, "images")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw BackendServer.fail("请上传任务截图");
            }
            if (images.size() != demands(seed, BackendState.str(helper, "taskId")).size()) throw BackendServer.fail("请上传全部任务截图");
            helper.add("images", images);
            helper.addProperty("assistState", 4);
            helper.remove("remark");
            return BackendServer.ok(null);
        });
        routes.put("/user/uploadImage", (ex, body, q) -> {
            server.requireUser(ex);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String delimiter = "--" + contentType.replaceAll("^.*boundary=\"?([^\";]*)\"?.*$", "$1");
            // the part named "file": its headers, a blank line, the bytes, CRLF and the next delimiter
            int start = text.indexOf("name=\"file\"");
            int from = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
            int end = from < 0 ? -1 : text.indexOf("\r\n" + delimiter, from + 4);
            if (end < 0 || end == from + 4) throw BackendServer.fail("请选择图片");
            String type = text.substring(start, from).replaceAll("(?s)^.*filename=\"([^\"]*)\".*$", "$1").toLowerCase();
            if (!type.matches("jpe?g|png|gif|webp")) throw BackendServer.fail("图片格式不正确");
            uploads.add(Arrays.copyOfRange(raw, from + 4, end));
            types.add(type);
            JsonObject data = new JsonObject();
            data.addProperty("filePath", server.origin() + "/upload/image?name=" + uploads.size() + "." + type);
            return BackendServer.ok(data);
        });
        routes.put("/upload/image", (ex, body, q) -> {
            String name = q.getOrDefault("name", "");
            int n = name.matches("\\d+\\.\\w+") ? Integer.parseInt(name.substring(0, name.indexOf('.'))) : 0;
            if (n < 1 || n > uploads.size()) throw new BackendServer.Failure("404", "图片不存在");
            return image(ex, uploads.get(n - 1), types.get(n - 1));
        });
    }

    /** The sample pictures of the task with that id (none for a task that needs no proof). */
    private static JsonArray demands(JsonObject seed, String taskId) {
        for (JsonElement e : seed.getAsJsonArray("assistTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (taskId.equals(BackendState.str(task, "id")) && task.has("demands")) return task.getAsJsonArray("demands").deepCopy();
        }
        return new JsonArray();
    }

    /** Sends the picture; null tells the server the answer is sent. */
    private static JsonObject image(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/" + ("jpg".equals(type) ? "jpeg" : type));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return null;
    }
}
