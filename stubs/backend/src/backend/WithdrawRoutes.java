/*
 * Stand-in for the app's backend (see BackendServer): withdrawing the wallet's balance to Alipay
 * and the real-name certification it needs. Read from and kept on the user's record: the balance
 * "canWithdrawIncome" and the sum "totalWithdraw" (money strings, as WalletRoutes reads them), the
 * bound account "alipayId", "isCertify" with "realName" and "idCard", and the withdrawals
 * "withdrawDetails" [{createTime, withdrawMoney, state 0 being handled | 1 paid | 2 refused and
 * returned, remark, withdrawAccountType 1 Alipay}]. An application takes the money off the balance
 * at once and adds it to totalWithdraw; while one is being handled no other is accepted.
 * Certifying takes the SMS code sent to the user's phone (type 7) and earns 20 growth force.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class WithdrawRoutes {

    /** The least amount one withdrawal may take, in yuan. */
    private static final BigDecimal MIN_WITHDRAW = new BigDecimal("1");
    /** Growth force earned by certifying. */
    private static final int CERTIFY_POWER = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private WithdrawRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/wallet/checkWithdraw", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject data = new JsonObject();
            data.addProperty("balance", money(user, "canWithdrawIncome").toPlainString());
            data.addProperty("isCertify", certified(user));
            data.addProperty("isWithdrawing", withdrawing(user));
            data.addProperty("minWithdrawMoney", MIN_WITHDRAW.toPlainString());
            data.addProperty("withdrawAccount", BackendState.str(user, "alipayId"));
            return BackendServer.ok(data);
        });
        // WithdrawSendVO {money}
        routes.put("/user/wallet/applyWithdraw", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            if (!certified(user)) throw BackendServer.fail("提现需进行实名认证");
            if (BackendState.str(user, "alipayId").isEmpty()) throw BackendServer.fail("您还没有绑定支付宝");
            if (withdrawing(user)) throw BackendServer.fail("您有一笔提现正在处理，请稍后再试");
            BigDecimal amount;
            try {
                amount = new BigDecimal(BackendServer.field(body, "money")).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw BackendServer.fail("请输入提现金额");
            }
            if (amount.compareTo(MIN_WITHDRAW) < 0) throw BackendServer.fail("提现金额不能低于" + MIN_WITHDRAW + "元");
            BigDecimal balance = money(user, "canWithdrawIncome");
            if (amount.compareTo(balance) > 0) throw BackendServer.fail("可提现金额不足");
            user.addProperty("canWithdrawIncome", balance.subtract(amount).setScale(2, RoundingMode.DOWN).toPlainString());
            user.addProperty("totalWithdraw", money(user, "totalWithdraw").add(amount).setScale(2, RoundingMode.DOWN).toPlainString());
            JsonObject record = new JsonObject();
            record.addProperty("createTime", TIME.format(LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS)));
            record.addProperty("withdrawMoney", amount.toPlainString());
            record.addProperty("state", 0);
            record.addProperty("remark", "");
            record.addProperty("withdrawAccountType", 1);
            withdrawals(user).add(record);
            return BackendServer.ok(null);
        });
        // WithdrawSendVO {pageNO, pageSize}: newest first.
        routes.put("/user/wallet/getWithdrawDetails", (ex, body, q) -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : withdrawals(server.requireUser(ex))) all.add(e.getAsJsonObject());
            all.sort(Comparator.comparing((JsonObject d) -> BackendState.str(d, "createTime")).reversed());
            return BackendServer.ok(GoodsRoutes.page(all, money(body, "pageNO").intValue(), money(body, "pageSize").intValue()));
        });
        routes.put("/user/setting/getCertifyRealNameCode", (ex, body, q) -> {
            server.state.sendSms(BackendState.str(server.requireUser(ex), "mobileNumber"), "7");
            return BackendServer.ok(null);
        });
        // VerifiedSendVO {realName, idCard, code}
        routes.put("/user/setting/certifyRealName", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            if (certified(user)) throw BackendServer.fail("您已完成实名认证");
            String name = BackendServer.field(body, "realName");
            String idCard = BackendServer.field(body, "idCard").toUpperCase();
            if (!name.matches("\\p{IsHan}{2,20}")) throw BackendServer.fail("请输入您的真实姓名");
            if (!idCard.matches("\\d{17}[\\dX]|\\d{15}")) throw BackendServer.fail("请输入正确的身份证号码");
            server.checkCode(body, BackendState.str(user, "mobileNumber"));
            user.addProperty("isCertify", true);
            user.addProperty("realName", name);
            user.addProperty("idCard", idCard);
            String power = BackendState.str(user, "currentPower");
            user.addProperty("currentPower", (power.isEmpty() ? 0 : Integer.parseInt(power)) + CERTIFY_POWER);
            if (!user.has("powerDetails")) user.add("powerDetails", new JsonArray());
            JsonObject detail = new JsonObject();
            detail.addProperty("createTime", TIME.format(LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS)));
            detail.addProperty("power", CERTIFY_POWER);
            detail.addProperty("powerType", 1);
            user.getAsJsonArray("powerDetails").add(detail);
            return BackendServer.ok(null);
        });
    }

    private static boolean certified(JsonObject user) {
        return "true".equals(BackendState.str(user, "isCertify"));
    }

    /** Whether a withdrawal of the user's is still being handled. */
    private static boolean withdrawing(JsonObject user) {
        for (JsonElement e : withdrawals(user)) {
            if ("0".equals(BackendState.str(e.getAsJsonObject(), "state"))) return true;
        }
        return false;
    }

    private static JsonArray withdrawals(JsonObject user) {
        if (!user.has("withdrawDetails")) user.add("withdrawDetails", new JsonArray());
        return user.getAsJsonArray("withdrawDetails");
    }

    private static BigDecimal money(JsonObject o, String key) {
        String s = BackendState.str(o, key);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }
}
