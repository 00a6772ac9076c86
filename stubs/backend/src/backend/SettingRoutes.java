/*
 * Stand-in for the app's backend (see BackendServer): the user's own settings, kept on the user
 * record. Changing the nickname ("nickName"), avatar ("headPortrait") or gender ("sex": "1" male,
 * "2" female); the first change of the nickname and the first of the avatar each earn 10 growth
 * force ("currentPower", with a "powerDetails" entry) and answer isFirst true. Binding the inviter
 * after registering: a user who skipped the code at sign-up (inviter = the default inviter, or
 * none) may name another user's invite code (or custom code) once, which earns 10 growth force.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class SettingRoutes {

    /** Growth force earned by a first nickname or avatar change and by binding the inviter. */
    private static final int POWER = 10;

    private SettingRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        // The profile page: existAddr once the user has an address (AddressRoutes), realName once
        // certified (WithdrawRoutes).
        routes.put("/user/setting/getUserSetting", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject data = new JsonObject();
            for (String f : new String[] {"nickName", "headPortrait", "sex", "realName"}) {
                data.addProperty(f, BackendState.str(user, f));
            }
            data.addProperty("existAddr", user.has("addresses") && user.getAsJsonArray("addresses").size() > 0);
            return BackendServer.ok(data);
        });
        routes.put("/user/setting/updateInfo", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            boolean first = false;
            String nickname = BackendServer.field(body, "nickname");
            if (!nickname.isEmpty()) {
                user.addProperty("nickName", nickname);
                first = firstTime(user, "nickNameChanged");
            }
            String avatar = BackendServer.field(body, "avatar");
            if (!avatar.isEmpty()) {
                user.addProperty("headPortrait", avatar);
                first |= firstTime(user, "headPortraitChanged");
            }
            String gender = BackendServer.field(body, "gender");
            if (!gender.isEmpty()) user.addProperty("sex", gender);
            JsonObject data = new JsonObject();
            data.addProperty("isFirst", first);
            return BackendServer.ok(data);
        });
        routes.put("/user/setting/addInviteCode", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String code = BackendServer.field(body, "inviteCode");
            if (code.isEmpty()) throw BackendServer.fail("请输入邀请码");
            String inviterCode = BackendState.str(user, "inviterCode");
            boolean skipped = inviterCode.isEmpty()
                    || inviterCode.equalsIgnoreCase(BackendState.str(server.state.seed, "defaultInviteCode"));
            if (user.has("inviteBound") || !skipped) throw BackendServer.fail("您已绑定过邀请人");
            JsonObject inviter = null;
            for (JsonObject other : server.state.users()) {
                if (code.equalsIgnoreCase(BackendState.str(other, "inviteCode"))
                        || code.equalsIgnoreCase(BackendState.str(other, "customInviteCode"))) {
                    inviter = other;
                }
            }
            if (inviter == null) throw BackendServer.fail("未识别的邀请码");
            if (inviter == user) throw BackendServer.fail("不能绑定自己的邀请码");
            user.addProperty("inviterId", BackendState.str(inviter, "userId"));
            user.addProperty("inviterCode", BackendState.str(inviter, "inviteCode"));
            user.addProperty("inviteBound", true);
            addPower(user);
            return BackendServer.ok(null);
        });
    }

    /** True (and the growth force added) the first time the flag is set on the user. */
    private static boolean firstTime(JsonObject user, String flag) {
        if (user.has(flag)) return false;
        user.addProperty(flag, true);
        addPower(user);
        return true;
    }

    private static void addPower(JsonObject user) {
        String current = BackendState.str(user, "currentPower");
        user.addProperty("currentPower", (current.isEmpty() ? 0 : Integer.parseInt(current)) + POWER);
        if (!user.has("powerDetails")) user.add("powerDetails", new JsonArray());
        JsonObject detail = new JsonObject();
        detail.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date()));
        detail.addProperty("power", POWER);
        detail.addProperty("powerType", 1);
        user.getAsJsonArray("powerDetails").add(detail);
    }
}
