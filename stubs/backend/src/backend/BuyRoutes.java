/*
 * Stand-in for the app's backend (see BackendServer): what buying on Taobao/JD and a shop's goods
 * need. Binding a Taobao account after the Baichuan sign-in keeps the account's id and nick on the
 * user. A user's store holds goods by pcode (seed users' "storeGoods"); the owner removes one that
 * the detail screen found delisted (seed goods flagged "delisted", whose Taobao detail answers an
 * errorCode).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class BuyRoutes {

    /** The account fields /user/security/bandingAccount stores on the user. */
    private static final String[] ACCOUNT_FIELDS = {"tbId", "tbNick", "jdId", "wxId", "alipayId", "dyId"};

    private BuyRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/security/bandingAccount", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            boolean bound = false;
            for (String key : ACCOUNT_FIELDS) {
                String value = BackendServer.field(body, key);
                if (!value.isEmpty()) {
                    user.addProperty(key, value);
                    bound = true;
                }
            }
            if (!bound) throw BackendServer.fail("绑定失败,请重新授权");
            return BackendServer.ok(null);
        });
        routes.put("/store/deleteStoreGoods", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonArray goods = user.has("storeGoods") ? user.getAsJsonArray("storeGoods") : new JsonArray();
            if (!goods.remove(new JsonPrimitive(BackendServer.field(body, "pcode")))) {
                throw BackendServer.fail("店铺中没有该商品");
            }
            return BackendServer.ok(null);
        });
    }
}
