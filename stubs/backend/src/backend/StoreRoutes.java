/*
 * Stand-in for the app's backend (see BackendServer): opening the user's store. The app sends the
 * session key that Taobao's OAuth page gave it; the real service registers the user as a Taobao
 * affiliate publisher with it and keeps the publisher's relation id. Here the store is marked open
 * on the user (its "relationId", one per user, which the user info then carries) and the id is
 * answered.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class StoreRoutes {

    /** Relation ids are numbered from here, one per user. */
    private static final long FIRST_RELATION_ID = 2600000000L;

    private StoreRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/store/startStore", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            if (BackendServer.field(body, "sessionKey").isEmpty()) throw BackendServer.fail("淘宝授权失败，请重新授权");
            if (!user.has("relationId")) {
                user.addProperty("relationId", FIRST_RELATION_ID + Long.parseLong(BackendState.str(user, "userId")));
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", user.get("relationId").getAsLong());
            return BackendServer.ok(data);
        });
    }
}
