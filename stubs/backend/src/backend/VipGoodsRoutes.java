/*
 * Stand-in for the app's backend (see BackendServer): the VIP-exclusive goods list of the privilege
 * screen. The seed's "vipGoods" names the catalogue goods (pcodes) of each tier, "1" silver and
 * "2" gold; the list pages through them as the goods lists do ({current, pages, total, records}).
 * The app writes the path with a double slash; it is routed as written.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VipGoodsRoutes {

    private VipGoodsRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        routes.put("/user/VIP//getVipGoods", (ex, body, q) -> {
            JsonArray pcodes = seed.getAsJsonObject("vipGoods").getAsJsonArray(BackendServer.field(body, "type"));
            if (pcodes == null) throw BackendServer.fail("未知的特权类型");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("goods")) {
                if (pcodes.contains(e.getAsJsonObject().get("pcode"))) found.add(e.getAsJsonObject());
            }
            return BackendServer.ok(GoodsRoutes.page(found, num(body, "pageNO"), num(body, "pageSize")));
        });
    }

    private static int num(JsonObject body, String key) {
        String s = BackendServer.field(body, key);
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }
}
