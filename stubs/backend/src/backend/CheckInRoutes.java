/*
 * Stand-in for the app's backend (see BackendServer): the daily check-in. A logged-in user may
 * check in once a day (the server's date); the days are kept on the user's record as
 * "checkInDays", and a second check-in the same day is refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Map;

final class CheckInRoutes {

    private CheckInRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/wallet/dayCheckin", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonPrimitive today = new JsonPrimitive(LocalDate.now().toString());
            if (!user.has("checkInDays")) user.add("checkInDays", new JsonArray());
            JsonArray days = user.getAsJsonArray("checkInDays");
            if (days.contains(today)) throw BackendServer.fail("今日已签到");
            days.add(today);
            return BackendServer.ok(null);
        });
    }
}
