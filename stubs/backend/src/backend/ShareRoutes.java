/*
 * Stand-in for the app's backend (see BackendServer): the short-link service of the share screens
 * (/shortURL/convertShortURLs). Each long link the app sends gets a six-character code, the same
 * code whenever that link comes again; codes and their long links are kept for the life of the
 * server (the redirect from a code to its link, which a browser would follow, is not served). The
 * app puts its share domain in front of each code.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class ShareRoutes {

    private static final String ALPHABET = "23456789abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";

    private ShareRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        Map<String, String> codeByLongUrl = new HashMap<>();
        Map<String, String> longUrlByCode = new HashMap<>();
        routes.put("/shortURL/convertShortURLs", (ex, body, q) -> {
            JsonElement longUrls = body.get("longURLs");
            if (longUrls == null || !longUrls.isJsonArray() || longUrls.getAsJsonArray().size() == 0) {
                throw BackendServer.fail("链接不能为空");
            }
            JsonArray shortUrls = new JsonArray();
            for (JsonElement e : longUrls.getAsJsonArray()) {
                String longUrl = e.getAsString();
                String code = codeByLongUrl.get(longUrl);
                if (code == null) {
                    code = code(longUrlByCode.size() + 1);
                    codeByLongUrl.put(longUrl, code);
                    longUrlByCode.put(code, longUrl);
                }
                shortUrls.add(code);
            }
            JsonObject data = new JsonObject();
            data.add("shortURLs", shortUrls);
            return BackendServer.ok(data);
        });
    }

    /** The n-th code: n spread over the six-character space, so that codes don't look sequential. */
    static String code(long n) {
        long space = (long) Math.pow(ALPHABET.length(), 6);
        long v = (n * 2654435761L + 104729L) % space;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(ALPHABET.charAt((int) (v % ALPHABET.length())));
            v /= ALPHABET.length();
        }
        return sb.toString();
    }
}
