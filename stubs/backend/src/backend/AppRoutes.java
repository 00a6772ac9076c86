/*
 * Stand-in for the app's backend (see BackendServer): the /app routes of the start-up, answered
 * from the seed's "config" (categories, deploy, video tags), "serviceInfo" and "version" (the
 * latest release the update check offers).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class AppRoutes {

    private AppRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        routes.put("/app/getConfig", (ex, body, q) -> BackendServer.ok(seed.getAsJsonObject("config").deepCopy()));
        routes.put("/app/getServiceInfo", (ex, body, q) -> BackendServer.ok(seed.getAsJsonObject("serviceInfo").deepCopy()));
        routes.put("/app/getVersionInfo", (ex, body, q) -> BackendServer.ok(seed.getAsJsonObject("version").deepCopy()));
    }
}
