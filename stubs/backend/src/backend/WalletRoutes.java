/*
 * Stand-in for the app's backend (see BackendServer): the wallet of the mine tab, read from the
 * user's record. Growth force: "currentPower" (int, 0 when absent) and "powerDetails" [{origin,
 * powerType 1 lasting | 2 for "validDays" days, power, daysAgo}]. Ledou warehouse: "totalCoins",
 * "coinAddingByToday", "totalIncome", "canWithdrawIncome", "totalWithdraw", "farmBonus" (money
 * strings, "0" when absent), "incomeDetails" [{termDate, income}] newest first and "bonusDetails"
 * [{origin, bonusState 1 in | 2 returned, bonus, originUserName, originUserHeadImg, daysAgo}].
 * Details seeded with "daysAgo" are dated that many days before today when first read, so what
 * counts as today's does not depend on the day the stand-in runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class WalletRoutes {

    /** Times as the app parses them. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private WalletRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/wallet/getPowerInfo", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            int today = 0;
            for (JsonObject d : details(user, "powerDetails")) {
                if (isToday(d)) today += d.get("power").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("currentPower", user.has("currentPower") ? user.get("currentPower").getAsInt() : 0);
            data.addProperty("powerByAddingToday", today);
            return BackendServer.ok(data);
        });
        routes.put("/user/wallet/getPowerDetails", (ex, body, q) ->
                page(details(server.requireUser(ex), "powerDetails"), body));
        routes.put("/user/wallet/getWalletInfo", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject data = new JsonObject();
            for (String f : new String[]{"totalCoins", "coinAddingByToday", "totalIncome", "canWithdrawIncome",
                    "totalWithdraw", "farmBonus"}) {
                data.addProperty(f, money(user, f).toPlainString());
            }
            List<JsonObject> income = details(user, "incomeDetails");
            data.addProperty("lastTermIncome", income.isEmpty() ? "0" : money(income.get(0), "income").toPlainString());
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal today = BigDecimal.ZERO;
            for (JsonObject b : details(user, "bonusDetails")) {
                BigDecimal signed = "1".equals(BackendState.str(b, "bonusState")) ? money(b, "bonus") : money(b, "bonus").negate();
                total = total.add(signed);
                if (isToday(b)) today = today.add(signed);
            }
            data.addProperty("totalBonus", total.toPlainString());
            data.addProperty("todayBonus", today.toPlainString());
            return BackendServer.ok(data);
        });
        routes.put("/user/wallet/getIncomeDetails", (ex, body, q) ->
                page(details(server.requireUser(ex), "incomeDetails"), body));
        routes.put("/user/wallet/getBonusDetails", (ex, body, q) ->
                page(details(server.requireUser(ex), "bonusDetails"), body));
    }

    /**
     * The user's details of that kind (none when absent), newest first by their "createTime" (income
     * by "termDate"); those seeded with "daysAgo" are dated on first read.
     */
    private static List<JsonObject> details(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        List<JsonObject> all = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : user.getAsJsonArray(key)) {
            JsonObject d = e.getAsJsonObject();
            if (!d.has("createTime") && d.has("daysAgo")) {
                // a minute apart in the order given, newest first, never before that day's start
                LocalDate day = now.toLocalDate().minusDays(d.get("daysAgo").getAsInt());
                LocalDateTime at = (day.equals(now.toLocalDate()) ? now : day.atTime(20, 0)).minusMinutes(all.size());
                if (at.isBefore(day.atStartOfDay())) at = day.atStartOfDay();
                d.addProperty("createTime", TIME.format(at));
                if (d.has("validDays")) d.addProperty("endTime", TIME.format(at.plusDays(d.get("validDays").getAsInt())));
            }
            all.add(d);
        }
        String date = "incomeDetails".equals(key) ? "termDate" : "createTime";
        all.sort(Comparator.comparing((JsonObject d) -> BackendState.str(d, date)).reversed());
        return all;
    }

    private static boolean isToday(JsonObject detail) {
        return BackendState.str(detail, "createTime").startsWith(LocalDate.now().toString());
    }

    private static BigDecimal money(JsonObject o, String key) {
        String s = BackendState.str(o, key);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static JsonObject page(List<JsonObject> all, JsonObject body) {
        return BackendServer.ok(GoodsRoutes.page(all, (int) money(body, "pageNO").longValue(), (int) money(body, "pageSize").longValue()));
    }
}
