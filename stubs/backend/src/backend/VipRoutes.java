/*
 * Stand-in for the app's backend (see BackendServer): the VIP privileges. The user's VIP status
 * (level, invitees, the user's expired invitations "invalidInvitationCount", validity, where the
 * level came from, and the seed's "vipQAList" questions), the two tiers on sale (silver = level 2,
 * gold = level 3), creating a tier's order for Alipay or WeChat Pay, and the payment check that
 * raises the level. Orders are kept in seed "vipOrders" (created on demand): {outTradeNo, userId,
 * vipLevel, payType, amount (cents), power, validDays, createTime, paid, tradeNo, startTime,
 * endTime}. A buy sets the user's "userLevel", "vipValidTime", "vipOrigin" 2 (bought) and adds the
 * tier's growth force to "currentPower".
 *
 * Payment: the order string for Alipay carries the order's out_trade_no in its biz_content; the
 * real backend asks Alipay whether that trade was paid. Here Alipay's stand-in is the app's PayTask
 * (stubs/src/com/alipay/sdk/app/PayTask.java), which always answers unpaid and records the trades
 * that a test's cashier answered paid; the order counts as paid only when queryPayState brings a
 * trade number that PayTask recorded as paid for that order.
 * WeChat Pay answers carry no trade number and WeChat is absent, so a WeChat order stays unpaid.
 */
package backend;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;

final class VipRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The tiers on sale: {level, name, amount in cents, growth force, valid days}. */
    private static final Object[][] TIERS = {
            {2, "白银特权", 9900, 500, 365},
            {3, "黄金特权", 19900, 1000, 365}};
    /** Invitees that unlock silver and gold, as the app's VIP screen counts them. */
    private static final int SILVER_INVITES = 50;
    private static final int GOLD_INVITES = 288;

    private VipRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/VIP/getVIPStatus", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            int level = user.get("userLevel").getAsInt();
            int invites = invitees(server, user);
            JsonObject data = new JsonObject();
            data.addProperty("userId", BackendState.str(user, "userId"));
            data.addProperty("nickName", BackendState.str(user, "nickName"));
            data.addProperty("headImg", BackendState.str(user, "headPortrait"));
            data.addProperty("userLevel", level);
            data.addProperty("inviterCount", invites);
            data.addProperty("invalidInvitationCount", user.has("invalidInvitationCount") ? user.get("invalidInvitationCount").getAsInt() : 0);
            // 1: the level came from invitees; 2: it was bought (or is above what the invitees give)
            boolean byInvites = level == 1 || invites >= (level == 3 ? GOLD_INVITES : SILVER_INVITES);
            data.addProperty("vipOrigin", user.has("vipOrigin") ? user.get("vipOrigin").getAsInt() : byInvites ? 1 : 2);
            data.addProperty("vipValidTime", BackendState.str(user, "vipValidTime"));
            data.add("vipQAList", server.state.seed.getAsJsonArray("vipQAList").deepCopy());
            return BackendServer.ok(data);
        });
        routes.put("/user/VIP/getRechargeInfo", (ex, body, q) -> {
            server.requireUser(ex);
            JsonArray infos = new JsonArray();
            for (Object[] tier : TIERS) {
                JsonObject info = new JsonObject();
                info.addProperty("level", (Integer) tier[0]);
                info.addProperty("amount", yuan((Integer) tier[2])); // the screen shows it as it comes
                info.addProperty("power", String.valueOf(tier[3]));
                info.addProperty("validDays", String.valueOf(tier[4]));
                infos.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("rechargeInfos", infos);
            return BackendServer.ok(data);
        });
        // PrivilegeSendVO {payType, vipLevel}
        routes.put("/user/VIP/rechargeToLevelUp", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            Object[] tier = tier(BackendServer.field(body, "vipLevel"));
            if (tier == null) throw BackendServer.fail("请选择要解锁的特权类型");
            int level = (Integer) tier[0];
            if (user.get("userLevel").getAsInt() >= level) {
                throw BackendServer.fail(user.get("userLevel").getAsInt() == 3 ? "您已经是黄金特权。" : "您已经是白银特权。");
            }
            String payType = BackendServer.field(body, "payType");
            if (!"alipay".equals(payType) && !"wechat".equals(payType)) throw BackendServer.fail("请在上方选择支付方式");
            JsonArray orders = orders(server);
            String outTradeNo = "LXVIP" + (50001 + orders.size());
            String now = LocalDateTime.now().format(TIME);
            JsonObject order = new JsonObject();
            order.addProperty("outTradeNo", outTradeNo);
            order.addProperty("userId", BackendState.str(user, "userId"));
            order.addProperty("vipLevel", level);
            order.addProperty("payType", payType);
            order.addProperty("amount", (Integer) tier[2]);
            order.addProperty("power", (Integer) tier[3]);
            order.addProperty("validDays", (Integer) tier[4]);
            order.addProperty("createTime", now);
            order.addProperty("paid", false);
            orders.add(order);

            JsonObject data = new JsonObject();
            data.addProperty("outTradeNo", outTradeNo);
            data.addProperty("tradeNo", "");
            if ("alipay".equals(payType)) {
                data.addProperty("alipaySignature", alipayOrder(outTradeNo, (String) tier[1], (Integer) tier[2], now));
            } else {
                JsonObject wx = new JsonObject();
                wx.addProperty("partnerId", "1900000109");
                wx.addProperty("prepayId", "wx" + outTradeNo);
                wx.addProperty("nonceStr", digest(outTradeNo + now).substring(0, 16));
                wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("sign", digest("wx" + outTradeNo + now));
                data.add("wxPayAppOrderResult", wx);
            }
            return BackendServer.ok(data);
        });
        // PrivilegeSendVO {outTradeNo, tradeNo, payType}
        routes.put("/user/VIP/queryPayState", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String outTradeNo = BackendServer.field(body, "outTradeNo");
            JsonObject order = null;
            for (JsonElement e : orders(server)) {
                JsonObject o = e.getAsJsonObject();
                if (outTradeNo.equals(BackendState.str(o, "outTradeNo"))
                        && BackendState.str(user, "userId").equals(BackendState.str(o, "userId"))) {
                    order = o;
                }
            }
            if (order == null) throw BackendServer.fail("订单不存在");
            if (!order.get("paid").getAsBoolean()) {
                String tradeNo = BackendServer.field(body, "tradeNo");
                boolean paid = "alipay".equals(BackendState.str(order, "payType")) && outTradeNo.equals(PayTask.paidTrades.get(tradeNo));
                if (!paid) throw BackendServer.fail("订单未支付");
                LocalDateTime start = LocalDateTime.now();
                order.addProperty("paid", true);
                order.addProperty("tradeNo", tradeNo);
                order.addProperty("startTime", start.format(TIME));
                order.addProperty("endTime", start.plusDays(order.get("validDays").getAsInt()).format(TIME));
                user.addProperty("userLevel", Math.max(user.get("userLevel").getAsInt(), order.get("vipLevel").getAsInt()));
                user.addProperty("vipValidTime", BackendState.str(order, "endTime"));
                user.addProperty("vipOrigin", 2);
                String power = BackendState.str(user, "currentPower");
                user.addProperty("currentPower", (power.isEmpty() ? 0 : Integer.parseInt(power)) + order.get("power").getAsInt());
            }
            JsonObject data = new JsonObject();
            data.addProperty("amount", String.valueOf(order.get("amount").getAsInt()));
            data.addProperty("startTime", BackendState.str(order, "startTime"));
            data.addProperty("endTime", BackendState.str(order, "endTime"));
            data.addProperty("userLevel", order.get("vipLevel").getAsInt());
            return BackendServer.ok(data);
        });
    }

    private static Object[] tier(String level) {
        for (Object[] tier : TIERS) {
            if (String.valueOf(tier[0]).equals(level)) return tier;
        }
        return null;
    }

    private static JsonArray orders(BackendServer server) {
        JsonObject seed = server.state.seed;
        if (!seed.has("vipOrders")) seed.add("vipOrders", new JsonArray());
        return seed.getAsJsonArray("vipOrders");
    }

    private static int invitees(BackendServer server, JsonObject user) {
        int n = 0;
        for (JsonObject u : server.state.users()) {
            if (BackendState.str(user, "userId").equals(BackendState.str(u, "inviterId"))) n++;
        }
        return n;
    }

    /** 9900 cents as "99", 1990 as "19.9". */
    private static String yuan(int cents) {
        return new java.math.BigDecimal(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** An Alipay app-pay order string: URL-encoded parameters, the trade in biz_content, then sign. */
    private static String alipayOrder(String outTradeNo, String subject, int cents, String now) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", outTradeNo);
        biz.addProperty("total_amount", new java.math.BigDecimal(cents).movePointLeft(2).toPlainString());
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=2019000000000000"
                + "&biz_content=" + enc(BackendServer.GSON.toJson(biz))
                + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + enc(now.replace('T', ' ')) + "&version=1.0";
        return content + "&sign=" + enc(digest(content));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String digest(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
