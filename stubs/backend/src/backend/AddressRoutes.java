/*
 * Stand-in for the app's backend (see BackendServer): the user's shipping addresses, kept on the
 * user record ("addresses", the app's AddressDataVO: id, receiverName, mobile, province, city,
 * district, detail, default). The list, adding (no id), changing (an id) or deleting one; at most
 * one is the default, and a user's first address is (the first left takes over when it is deleted).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class AddressRoutes {

    private static final String[] FIELDS = {"receiverName", "mobile", "province", "city", "district", "detail"};
    /** Address ids are numbered from here. */
    private static final AtomicLong NEXT_ID = new AtomicLong(50000);

    private AddressRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/setting/updateInfo/getAddress", (ex, body, q) -> {
            JsonObject data = new JsonObject();
            data.add("addr", addresses(server.requireUser(ex)).deepCopy());
            return BackendServer.ok(data);
        });
        routes.put("/user/setting/updateInfo/updateAddress", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            if (BackendServer.field(body, "receiverName").isEmpty()) throw BackendServer.fail("请输入收货人姓名");
            if (!BackendServer.field(body, "mobile").matches("1\\d{10}")) throw BackendServer.fail("请输入正确的手机号码");
            if (BackendServer.field(body, "detail").isEmpty()) throw BackendServer.fail("请输入详细地址");
            JsonObject address;
            if (BackendServer.field(body, "id").isEmpty()) {
                address = new JsonObject();
                address.addProperty("id", NEXT_ID.getAndIncrement());
                addresses(user).add(address);
            } else {
                address = address(user, body.get("id").getAsLong());
                if (address == null) throw BackendServer.fail("收货地址不存在");
            }
            for (String f : FIELDS) address.addProperty(f, BackendServer.field(body, f));
            boolean makeDefault = body.has("default") && body.get("default").getAsBoolean();
            if (makeDefault) {
                for (JsonElement e : addresses(user)) e.getAsJsonObject().addProperty("default", false);
            }
            address.addProperty("default", makeDefault);
            if (defaultAddress(user) == null) address.addProperty("default", true);
            return BackendServer.ok(null);
        });
        routes.put("/user/setting/updateInfo/deleteAddress", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject address = BackendServer.field(body, "id").isEmpty() ? null : address(user, body.get("id").getAsLong());
            if (address == null) throw BackendServer.fail("收货地址不存在");
            addresses(user).remove(address);
            if (defaultAddress(user) == null && addresses(user).size() > 0) {
                addresses(user).get(0).getAsJsonObject().addProperty("default", true);
            }
            return BackendServer.ok(null);
        });
    }

    private static JsonArray addresses(JsonObject user) {
        if (!user.has("addresses")) user.add("addresses", new JsonArray());
        return user.getAsJsonArray("addresses");
    }

    /** The user's address with that id, or null. */
    static JsonObject address(JsonObject user, long id) {
        for (JsonElement e : addresses(user)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's default address, or null. */
    static JsonObject defaultAddress(JsonObject user) {
        for (JsonElement e : addresses(user)) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("default") && a.get("default").getAsBoolean()) return a;
        }
        return null;
    }
}
