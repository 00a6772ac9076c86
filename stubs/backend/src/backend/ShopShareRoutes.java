/*
 * Stand-in for the app's backend (see BackendServer): a shop owner sharing a goods
 * (/store/shareStoreGoods). The real service turns the goods into the owner's affiliate link with
 * the store's Taobao relation id: a coupon link (or the goods' own short link when it has no
 * coupon) and a Taobao password (淘口令) that opens it in the Taobao app. Here the link carries the
 * relation id and the password is a code made from goods and store, the same for the same pair.
 * Each share adds 1 to the user's "storeShareCount", which the shop statistics read. A goods that
 * is unknown or delisted answers an errorCode inside data, as the Taobao API gives it back.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class ShopShareRoutes {

    private ShopShareRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        JsonObject seed = server.state.seed;
        routes.put("/store/shareStoreGoods", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            if (!user.has("relationId")) throw BackendServer.fail("请先开启小店");
            JsonObject goods = DetailRoutes.goods(seed, BackendServer.field(body, "pcode"), BackendServer.field(body, "numIid"));
            JsonObject data = new JsonObject();
            if (goods == null || (goods.has("delisted") && goods.get("delisted").getAsBoolean())) {
                data.addProperty("errorCode", "ITEM_NOT_FOUND");
                data.addProperty("msg", "该商品已下架或失效");
                return BackendServer.ok(data);
            }
            long relationId = user.get("relationId").getAsLong();
            String numIid = BackendState.str(goods, "numIid");
            String coupon = BackendState.str(goods, "coupon");
            data.addProperty("url", coupon.isEmpty() || "0".equals(coupon)
                    ? BackendState.str(goods, "itemUrl")
                    : "https://uland.taobao.com/coupon/edetail?itemId=" + numIid + "&relationId=" + relationId);
            data.addProperty("TBpwd", "￥" + ShareRoutes.code((Long.parseLong(numIid) * 31 + relationId) % 1000000007L) + "￥");
            data.addProperty("pcode", BackendState.str(goods, "pcode"));
            user.addProperty("storeShareCount", (user.has("storeShareCount") ? user.get("storeShareCount").getAsInt() : 0) + 1);
            return BackendServer.ok(data);
        });
    }
}
