/*
 * Stand-in for the app's backend (see BackendServer): the security centre's account service.
 * Changing the login password (both passwords come as the app's Des3 blobs, as the password login
 * sends them), moving the account to a new phone (codes sent by /auth/getSMSCode to the current
 * and to the new phone), reading which accounts are bound (bound by /user/security/bandingAccount
 * in BuyRoutes, kept on the user) and logging out.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class SecurityRoutes {

    /** The bindable accounts: each answers its id and a state, 1 when bound. */
    private static final String[] ACCOUNTS = {"tb", "jd", "wx", "alipay", "dy"};

    private SecurityRoutes() {
    }

    static void install(BackendServer server, Map<String, BackendServer.Route> routes) {
        routes.put("/user/security/modifyPassword", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String oldPassword = BackendServer.blobPassword(BackendServer.decodeBlob(BackendServer.field(body, "oldPwd")));
            String newPassword = BackendServer.blobPassword(BackendServer.decodeBlob(BackendServer.field(body, "newPwd")));
            if (!oldPassword.equalsIgnoreCase(BackendState.str(user, "passwordMd5"))) throw BackendServer.fail("旧密码错误");
            user.addProperty("passwordMd5", newPassword);
            return BackendServer.ok(null);
        });

        routes.put("/user/security/modifyBindMobile", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            String oldCode = BackendServer.field(body, "oldCode");
            if (oldCode.isEmpty() || !oldCode.equals(server.state.lastSmsCode(BackendState.str(user, "mobileNumber")))) {
                throw BackendServer.fail("旧手机验证码错误");
            }
            JsonObject request = new JsonObject();
            request.addProperty("mobile", BackendServer.field(body, "newMobile"));
            String phone = BackendServer.phone(request);
            String newCode = BackendServer.field(body, "newCode");
            if (newCode.isEmpty() || !newCode.equals(server.state.lastSmsCode(phone))) throw BackendServer.fail("新手机验证码错误");
            if (server.state.userByPhone(phone) != null) throw BackendServer.fail("该手机号已绑定其他账号");
            server.state.changePhone(user, phone);
            return BackendServer.ok(null);
        });

        routes.put("/user/security/getBandingAccount", (ex, body, q) -> {
            JsonObject user = server.requireUser(ex);
            JsonObject data = new JsonObject();
            data.addProperty("userId", BackendState.str(user, "userId"));
            for (String account : ACCOUNTS) {
                String id = BackendState.str(user, account + "Id");
                if (!id.isEmpty()) data.addProperty(account + "Id", id);
                data.addProperty(account + "State", id.isEmpty() ? 0 : 1);
            }
            return BackendServer.ok(data);
        });

        // Logging out (settings, security centre) ends the login of the token it carries.
        routes.put("/user/logout", (ex, body, q) -> {
            server.requireUser(ex);
            server.state.dropToken(ex.getRequestHeaders().getFirst("token"));
            return BackendServer.ok(null);
        });
    }
}
