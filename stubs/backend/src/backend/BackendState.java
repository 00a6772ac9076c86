/*
 * Stand-in for the app's backend, which can't be had here: the data the stand-in server
 * (BackendServer) keeps in memory. Users by phone, login tokens, the SMS gateway's log and the
 * WeChat OAuth stand-in's codes, tokens and profiles. Not thread-safe by itself: BackendServer
 * calls it under its own lock.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BackendState {

    /** The fields of a stored user that the app may see (they become its UserInfoVO). */
    private static final String[] PUBLIC_USER_FIELDS = {
            "userId", "nickName", "headPortrait", "mobileNumber", "userLevel",
            "inviteCode", "customInviteCode", "isCertify", "relationId"};

    private static final String INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> usersByPhone = new LinkedHashMap<>();
    private final Map<String, String> phoneByToken = new HashMap<>();
    /** The SMS gateway's log: {mobile, type, code, time} entries, oldest first. */
    private final List<JsonObject> smsLog = new ArrayList<>();
    private final Map<String, String> wxOpenIdByCode = new HashMap<>();
    private final Map<String, String> wxOpenIdByAccessToken = new HashMap<>();
    /** WeChat profiles seen by /auth/wxLogin, by openId, used to fill in a user registered with it. */
    private final Map<String, JsonObject> wxProfiles = new HashMap<>();
    private final String defaultInviteCode;
    private long nextUserId = 10000;

    /** The seed data file as loaded: the areas' routes read their catalogue from it. */
    final JsonObject seed;

    BackendState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            usersByPhone.put(user.get("mobileNumber").getAsString(), user);
            nextUserId = Math.max(nextUserId, Long.parseLong(user.get("userId").getAsString()) + 1);
        }
        defaultInviteCode = seed.get("defaultInviteCode").getAsString();
    }

    // ---- users ----

    JsonObject userByPhone(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    /** Every user, seeded or registered. */
    java.util.Collection<JsonObject> users() {
        return usersByPhone.values();
    }

    JsonObject userByInviteCode(String code) {
        if (code == null || code.isEmpty()) return null;
        for (JsonObject u : usersByPhone.values()) {
            if (code.equalsIgnoreCase(str(u, "inviteCode"))) return u;
        }
        return null;
    }

    JsonObject userByOpenId(String openId) {
        if (openId == null || openId.isEmpty()) return null;
        for (JsonObject u : usersByPhone.values()) {
            if (openId.equals(str(u, "openId"))) return u;
        }
        return null;
    }

    /**
     * Registers a phone under the inviter with the given code, or under the default inviter when
     * the code is empty or unknown. A WeChat openId seen by /auth/wxLogin brings its nickname and
     * avatar along.
     */
    JsonObject register(String phone, String inviteCode, String openId, Integer registerType) {
        JsonObject inviter = userByInviteCode(inviteCode);
        if (inviter == null) inviter = userByInviteCode(defaultInviteCode);
        JsonObject profile = openId == null ? null : wxProfiles.get(openId);
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(nextUserId++));
        u.addProperty("mobileNumber", phone);
        String wxName = profile == null ? "" : str(profile, "nickName");
        u.addProperty("nickName", wxName.isEmpty() ? "乐享" + phone.substring(phone.length() - 4) : wxName);
        u.addProperty("headPortrait", profile == null ? "" : str(profile, "headImgUrl"));
        u.addProperty("userLevel", 1);
        u.addProperty("inviteCode", newInviteCode());
        u.addProperty("isCertify", false);
        if (inviter != null) {
            u.addProperty("inviterId", str(inviter, "userId"));
            u.addProperty("inviterCode", str(inviter, "inviteCode"));
        }
        if (registerType != null) u.addProperty("registerType", registerType);
        usersByPhone.put(phone, u);
        if (openId != null && !openId.isEmpty()) bindOpenId(u, openId);
        return u;
    }

    /** Moves the user to a new phone; tokens issued for the old phone no longer resolve. */
    void changePhone(JsonObject user, String phone) {
        usersByPhone.remove(str(user, "mobileNumber"));
        user.addProperty("mobileNumber", phone);
        usersByPhone.put(phone, user);
    }

    void bindOpenId(JsonObject user, String openId) {
        user.addProperty("openId", openId);
        JsonObject profile = wxProfiles.get(openId);
        if (profile != null && !str(profile, "unionId").isEmpty()) {
            user.addProperty("unionId", str(profile, "unionId"));
        }
    }

    void rememberWxProfile(String openId, JsonObject profile) {
        wxProfiles.put(openId, profile.deepCopy());
    }

    /** The user as the app sees it: only the public fields. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String f : PUBLIC_USER_FIELDS) {
            if (user.has(f)) out.add(f, user.get(f).deepCopy());
        }
        return out;
    }

    private String newInviteCode() {
        while (true) {
            StringBuilder sb = new StringBuilder("LX");
            for (int i = 0; i < 4; i++) sb.append(INVITE_CHARS.charAt(random.nextInt(INVITE_CHARS.length())));
            if (userByInviteCode(sb.toString()) == null) return sb.toString();
        }
    }

    // ---- tokens ----

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        phoneByToken.put(token, str(user, "mobileNumber"));
        return token;
    }

    JsonObject userByToken(String token) {
        return token == null ? null : userByPhone(phoneByToken.get(token));
    }

    /** Ends that login: the token no longer resolves. */
    void dropToken(String token) {
        phoneByToken.remove(token);
    }

    // ---- SMS gateway ----

    String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject entry = new JsonObject();
        entry.addProperty("mobile", phone);
        entry.addProperty("type", type);
        entry.addProperty("code", code);
        entry.addProperty("time", System.currentTimeMillis());
        smsLog.add(entry);
        System.out.println("[backend] SMS to " + phone + " (type " + type + "): code " + code);
        return code;
    }

    String lastSmsCode(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i).get("mobile").getAsString().equals(phone)) {
                return smsLog.get(i).get("code").getAsString();
            }
        }
        return null;
    }

    // ---- WeChat OAuth stand-in ----

    /** The same code always gives the same openid; a new code gives a new one. */
    String wxOpenIdForCode(String code) {
        return wxOpenIdByCode.computeIfAbsent(code,
                c -> "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27));
    }

    String wxAccessToken(String openId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        wxOpenIdByAccessToken.put(token, openId);
        return token;
    }

    String wxOpenIdByAccessToken(String token) {
        return token == null ? null : wxOpenIdByAccessToken.get(token);
    }

    static String wxUnionId(String openId) {
        return "u" + openId.substring(1);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
