/*
 * Stand-in for the app's backend (see BackendServer): the "mine" tab's summary of the logged-in
 * user (profile, level, invite code, income and growth force, whether a password is set), read
 * from the user record, and the VIP's custom invite code: five digits no other user holds as a
 * code, kept on the user as "customInviteCode".
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class MineRoutes {

    private MineRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/getMyNormalInfo", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject data = new JsonObject();
            data.addProperty("nickName", BackendState.str(user, "nickName"));
            data.addProperty("headPortrait", BackendState.str(user, "headPortrait"));
            data.addProperty("userLevel", user.get("userLevel").getAsInt());
            data.addProperty("inviteCode", BackendState.str(user, "inviteCode"));
            data.addProperty("totalIncome", number(user, "totalIncome"));
            data.addProperty("currentPower", number(user, "currentPower"));
            data.addProperty("isSettingPwd", !BackendState.str(user, "passwordMd5").isEmpty());
            return BackendServer.ok(data);
        });
        routes.put("/user/VIP/modifyInviteCode", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String code = BackendServer.field(body, "inviteCode");
            int level = user.get("userLevel").getAsInt();
            if (level != 2 && level != 3) throw BackendServer.fail("升级会员后才能设置专属邀请码");
            if (!code.matches("\\d{5}")) throw BackendServer.fail("专属邀请码为5位数字");
            for (JsonObject other : server.state.users()) {
                if (other != user && (code.equalsIgnoreCase(BackendState.str(other, "inviteCode"))
                        || code.equalsIgnoreCase(BackendState.str(other, "customInviteCode")))) {
                    throw BackendServer.fail("该邀请码已被使用，请换一个");
                }
            }
            user.addProperty("customInviteCode", code);
            return BackendServer.ok(null);
        });
    }

    /** A number kept on the user record, 0 when it has none. */
    private static String number(JsonObject user, String key) {
        String value = BackendState.str(user, key);
        return value.isEmpty() ? "0" : value;
    }
}
