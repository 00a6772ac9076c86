/*
 * Stand-in for the app's usage-log service (see BackendServer), which the analytics helper
 * (DotInfoTool) posts to: /userLog/addLogs takes a batch {userId, device, list[{actionTime, type,
 * actionId}]} from the logged-in user (header "token") and keeps its events on that user's record
 * under "logs"; /userLog/uploadLogFile takes the app's encrypted file of unsent batches as the
 * multipart part "file" and keeps its bytes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class LogRoutes {

    private LogRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        List<JsonObject> files = new ArrayList<>();
        routes.put("/userLog/addLogs", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            if (!body.has("list") || !body.get("list").isJsonArray()) throw BackendServer.fail("参数错误");
            if (!user.has("logs")) user.add("logs", new JsonArray());
            for (JsonElement e : body.getAsJsonArray("list")) {
                JsonObject event = new JsonObject();
                for (String key : new String[] {"actionTime", "type", "actionId"}) {
                    if (e.isJsonObject() && e.getAsJsonObject().has(key)) event.add(key, e.getAsJsonObject().get(key));
                }
                user.getAsJsonArray("logs").add(event);
            }
            return BackendServer.ok(null);
        });
        routes.put("/userLog/uploadLogFile", (ex, body, q) -> {
            byte[] bytes = filePart(ex);
            if (bytes == null) throw BackendServer.fail("请选择文件");
            JsonObject file = new JsonObject();
            file.addProperty("bytes", Base64.getEncoder().encodeToString(bytes));
            files.add(file);
            return BackendServer.ok(null);
        });
    }

    /** The content of the multipart part named "file", or null. */
    private static byte[] filePart(HttpExchange ex) throws java.io.IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2); // the part ends with CRLF
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
