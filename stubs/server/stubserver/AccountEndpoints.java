/*
 * Part of the server replacement (see StubServer): the platform's account paths. Sessions issued at login (the
 * "token" header), login through the login SDK's user (checked against the token MztGateway issued) or its
 * password, logout, the new-device check (the devices each user has used), the real-name status, the user's profile
 * and its changes (the password is the login SDK's), daily sign-in, delivery addresses, the account's cancellation
 * (password and SMS code checked, refused with the user's stored reasons). State from data/account.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountEndpoints {
    private static final String SSO = "/tongplatform/base/user-sso/v1/";
    private static final String INFO = "/tongplatform/base/user-info/v1/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static JsonObject seed;
    /** userId -> user */
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** id -> address */
    private static final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    /** session token -> userId */
    private static final Map<String, String> sessions = new LinkedHashMap<>();
    /** session token -> the login SDK token it was issued for */
    private static final Map<String, String> mztTokens = new LinkedHashMap<>();
    private static int nextId = 100;

    private AccountEndpoints() {
    }

    static void install(StubServer server) {
        reset();
        server.handle(SSO + "mzt-user/login-by-user-info", r -> sync(() -> loginByMztUser(r)));
        server.handle(SSO + "mzt-user/pwd-login", r -> sync(() -> loginByMztPassword(r)));
        server.handle(SSO + "mzt-user/verify-mzt-user-token", r -> sync(() -> verifyMztToken(r)));
        server.handle(SSO + "mzt-user/noitfy-update-user-auth", r -> sync(() -> withUser(r, u -> {
            JsonObject m = MztGateway.user(str(u, "mztUserId"));
            if (m != null) {
                u.addProperty("authLevel", m.get("USER_AUTHLEVEL").getAsInt());
            }
            return ok(JsonNull.INSTANCE);
        })));
        server.handle(SSO + "user/logout", r -> sync(() -> {
            String token = r.header("token");
            boolean known = token != null && sessions.remove(token) != null;
            mztTokens.remove(token);
            return known ? ok(JsonNull.INSTANCE) : status(2, "401", "登录已失效");
        }));
        server.handle(SSO + "user/auto-login", r -> sync(() -> {
            String userId = r.header("token") == null ? null : sessions.get(r.header("token"));
            return ok(userId == null ? JsonNull.INSTANCE : loginResult(users.get(userId), r.header("token"), r.header("deviceId")));
        }));
        server.handle(SSO + "user-device/", r -> sync(() -> withUser(r, u -> device(u, r))));
        server.handle("/tongplatform/base/user-authentication/v1/auth-user-status/info/", r -> sync(() -> withUser(r, u -> {
            // type 1: the person's real-name identity, as the login SDK's server last told the platform
            boolean personal = "1".equals(r.path.substring(r.path.lastIndexOf('/') + 1));
            JsonObject o = new JsonObject();
            o.addProperty("authStatus", personal && u.has("authLevel") && u.get("authLevel").getAsInt() >= 1 ? 2 : 0);
            return ok(o);
        })));
        server.handle(INFO + "user/search-base-info", r -> sync(() -> withUser(r, u -> ok(profile(u)))));
        // forgot password: an SMS code to a registered mobile, then the new password (MD5) with that code
        server.handle("/tongplatform/common/third-party-extranet/v1/sms/forget-pwd-vertify-code", r -> sync(() -> {
            String phone = str(r.json(), "phone");
            if (MztGateway.userByMobile(phone, 1) == null) {
                return status(0, "1", "该手机号未注册");
            }
            MztGateway.sendSmsCode(phone);
            return ok(JsonNull.INSTANCE);
        }));
        server.handle(INFO + "user/reset-pwd", r -> sync(() -> {
            JsonObject body = r.json();
            JsonObject m = MztGateway.userByMobile(str(body, "phone"), 1);
            if (m == null || !MztGateway.useSmsCode(str(body, "phone"), str(body, "vertifyCode"))) {
                return status(0, "1", "验证码错误");
            }
            MztGateway.setPasswordHash(m, str(body, "newPwd"));
            return ok(JsonNull.INSTANCE);
        }));
        // an SMS code to the given mobile (the account cancellation checks it)
        server.handle("/tongplatform/common/third-party-extranet/v1/sms/common-vertify-code", r -> sync(() -> {
            if (str(r.json(), "phone").isEmpty()) {
                return status(0, "1", "请输入手机号");
            }
            MztGateway.sendSmsCode(str(r.json(), "phone"));
            return ok(JsonNull.INSTANCE);
        }));
        server.handle(SSO + "log-off/log-off-verify-pwd", r -> sync(() -> withUser(r, u -> logOff(u, r.json()))));
        server.handle(INFO + "user/change-", r -> sync(() -> withUser(r, u -> change(u, r))));
        server.handle(INFO + "user/update-", r -> sync(() -> withUser(r, u -> change(u, r))));
        server.handle(INFO + "user-address/", r -> sync(() -> withUser(r, u -> address(u, r))));
        server.handle("/tongplatform/common/generalconfig/v1/person-info-config/", r -> ok(seed.get("personInfoConfig")));
        server.handle("/tongplatform/business/mall/v2/task/is-sign-in", r -> sync(() -> withUser(r, u -> ok(signInState(u)))));
        server.handle("/tongplatform/business/mall/v2/task/sign-in", r -> sync(() -> withUser(r, u -> signIn(u))));
    }

    /** Back to the seeded state; sessions end. */
    public static synchronized void reset() {
        seed = StubServer.seed("account");
        users.clear();
        addresses.clear();
        sessions.clear();
        sessionDevices.clear();
        mztTokens.clear();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "userId"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            addresses.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
    }

    /** The user a session token belongs to, or null. */
    public static synchronized JsonObject sessionUser(String token) {
        String userId = sessions.get(token);
        return userId == null ? null : users.get(userId);
    }

    /** Adds points to a user's total (reading, sign-in); answers the new total. */
    static synchronized int credit(String userId, int points) {
        JsonObject u = users.get(userId);
        u.addProperty("integral", (u.has("integral") ? u.get("integral").getAsInt() : 0) + points);
        return u.get("integral").getAsInt();
    }

    public static synchronized JsonObject user(String userId) {
        return users.get(userId);
    }

    /** The stored addresses of a user, in order. */
    public static synchronized JsonArray addresses(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : addresses.values()) {
            if (userId.equals(str(a, "userId"))) {
                out.add(a.deepCopy());
            }
        }
        return out;
    }

    private interface Body {
        StubServer.Response run() throws Exception;
    }

    private interface UserBody {
        StubServer.Response run(JsonObject user) throws Exception;
    }

    private static StubServer.Response sync(Body body) throws Exception {
        synchronized (AccountEndpoints.class) {
            return body.run();
        }
    }

    private static StubServer.Response withUser(StubServer.Request r, UserBody body) throws Exception {
        JsonObject user = r.header("token") == null ? null : sessionUser(r.header("token"));
        return user == null ? status(2, "401", "登录已失效，请重新登录") : body.run(user);
    }

    /** The login SDK's user as it logged in there: only with the token the SDK's server issued for it. */
    private static StubServer.Response loginByMztUser(StubServer.Request r) {
        JsonObject p = r.json();
        JsonObject m = MztGateway.user(str(p, "USER_ID"));
        if (m == null || str(m, "USER_TOKEN").isEmpty() || !str(m, "USER_TOKEN").equals(str(p, "USER_TOKEN"))) {
            return status(0, "410001", "统一身份认证登录已失效");
        }
        StubServer.Response answer = session(platformUser(m), r.header("deviceId"));
        mztTokens.put(lastToken, str(m, "USER_TOKEN"));
        return answer;
    }

    /** Account and password of the login SDK's user; the password comes as upper-case MD5. */
    private static StubServer.Response loginByMztPassword(StubServer.Request r) throws Exception {
        JsonObject p = r.json();
        int type = str(p, "userType").isEmpty() ? 1 : Integer.parseInt(str(p, "userType"));
        JsonObject m = MztGateway.userByMobile(str(p, "account"), type);
        if (m == null || !MztGateway.passwordHash(m).equalsIgnoreCase(str(p, "pwd"))) {
            return status(0, "1", "用户名或密码错误");
        }
        return session(platformUser(m), r.header("deviceId"));
    }

    private static StubServer.Response verifyMztToken(StubServer.Request r) throws Exception {
        return withUser(r, u -> {
            JsonObject m = MztGateway.user(str(u, "mztUserId"));
            String issuedFor = mztTokens.get(r.header("token"));
            if (m == null || issuedFor != null && !issuedFor.equals(str(m, "USER_TOKEN"))) {
                return status(0, "410001", "统一身份认证登录已失效");
            }
            return ok(JsonNull.INSTANCE);
        });
    }

    /** The platform's user linked to the login SDK's user; made at the first login. */
    private static JsonObject platformUser(JsonObject m) {
        for (JsonObject u : users.values()) {
            if (str(m, "USER_ID").equals(str(u, "mztUserId"))) {
                return u;
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", "P" + nextId++);
        u.addProperty("mztUserId", str(m, "USER_ID"));
        u.addProperty("phone", str(m, "USER_MOBILE"));
        u.addProperty("nickname", str(m, "USER_NAME"));
        u.addProperty("email", str(m, "USER_EMAIL"));
        users.put(str(u, "userId"), u);
        return u;
    }

    /** The new-device check of a session whose device the user has not used: its ways, an SMS code, binding. */
    private static StubServer.Response device(JsonObject u, StubServer.Request r) {
        String what = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject m = MztGateway.user(str(u, "mztUserId"));
        String mobile = str(m, "USER_MOBILE");
        if ("vertify-list".equals(what)) {
            JsonObject ways = seed.getAsJsonObject("deviceCheck").deepCopy();
            ways.addProperty("phoneBandFlag", ways.get("phoneBandFlag").getAsBoolean() && !mobile.isEmpty());
            return ok(ways);
        }
        if ("send-vertify-code".equals(what)) {
            MztGateway.sendSmsCode(mobile);
            return ok(JsonNull.INSTANCE);
        }
        if (!"vertify-code".equals(what)) {
            return status(0, "404", what);
        }
        int wrong = u.has("deviceCodeWrong") ? u.get("deviceCodeWrong").getAsInt() : 0;
        if (mobile.isEmpty() || !MztGateway.useSmsCode(mobile, str(r.json(), "vertifyCode"))) {
            u.addProperty("deviceCodeWrong", ++wrong);
            int max = seed.getAsJsonObject("deviceCheck").get("phoneCheckNum").getAsInt();
            return wrong >= max ? status(0, "20001", "验证码错误次数过多，请重新登录") : status(0, "1", "验证码错误");
        }
        u.remove("deviceCodeWrong");
        devices(u).add(sessionDevices.get(r.header("token")));
        return ok(JsonNull.INSTANCE);
    }

    /** The devices the user has logged in from and confirmed; the first device is the user's own. */
    private static JsonArray devices(JsonObject u) {
        if (!u.has("devices")) {
            u.add("devices", new JsonArray());
        }
        return u.getAsJsonArray("devices");
    }

    private static String lastToken;
    /** session token -> the device it was issued to */
    private static final Map<String, String> sessionDevices = new LinkedHashMap<>();

    private static StubServer.Response session(JsonObject user, String deviceId) {
        String token = new BigInteger(128, RANDOM).toString(16);
        sessions.put(token, str(user, "userId"));
        sessionDevices.put(token, deviceId == null ? "" : deviceId);
        JsonObject m = MztGateway.user(str(user, "mztUserId"));
        if (m != null) {
            user.addProperty("authLevel", m.get("USER_AUTHLEVEL").getAsInt());
        }
        if (devices(user).size() == 0) {
            devices(user).add(sessionDevices.get(token));
        }
        lastToken = token;
        return ok(loginResult(user, token, deviceId));
    }

    /** userBandDevice: 1 when the user has used this device before (the new-device check is passed), else 0. */
    private static JsonObject loginResult(JsonObject user, String token, String deviceId) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(user, "userId"));
        o.addProperty("phone", str(user, "phone"));
        o.addProperty("nickname", str(user, "nickname"));
        o.addProperty("token", token);
        o.addProperty("userBandDevice", devices(user).contains(new JsonPrimitive(deviceId == null ? "" : deviceId)) ? 1 : 0);
        return o;
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("devices");
        o.addProperty("id", str(u, "userId"));
        return o;
    }

    /**
     * Cancels the platform account: the password (MD5, the login SDK's) and the SMS code sent to the account's mobile
     * are checked (code 2 with the message when wrong); a user with stored reasons to stay gets them (code 1);
     * otherwise the user, its sessions and addresses are gone (code 0).
     */
    private static StubServer.Response logOff(JsonObject u, JsonObject body) {
        JsonObject result = new JsonObject();
        JsonObject m = MztGateway.user(str(u, "mztUserId"));
        if (m == null || !MztGateway.passwordHash(m).equalsIgnoreCase(str(body, "pwd"))) {
            result.addProperty("code", 2);
            result.addProperty("message", "密码错误");
        } else if (!MztGateway.useSmsCode(str(u, "phone"), str(body, "msgCode"))) {
            result.addProperty("code", 2);
            result.addProperty("message", "验证码错误");
        } else if (u.has("logOffReasons") && u.getAsJsonArray("logOffReasons").size() > 0) {
            result.addProperty("code", 1);
            result.add("reasons", u.get("logOffReasons"));
        } else {
            String userId = str(u, "userId");
            users.remove(userId);
            sessions.values().removeIf(userId::equals);
            addresses.values().removeIf(a -> userId.equals(str(a, "userId")));
            result.addProperty("code", 0);
        }
        return ok(result);
    }

    /** PUT user/change-FIELD or user/update-FIELD with {id, value} (or the fields themselves for province and city). */
    private static StubServer.Response change(JsonObject u, StubServer.Request r) {
        String what = r.path.substring(r.path.lastIndexOf('/') + 1).replaceFirst("^(change|update)-", "");
        JsonObject body = r.json();
        if ("province-and-city".equals(what)) {
            for (String k : new String[] {"province", "city", "country", "residentCountyCode"}) {
                if (body.has(k)) {
                    u.add(k, body.get(k));
                }
            }
            return ok(JsonNull.INSTANCE);
        }
        StringBuilder field = new StringBuilder();
        for (String part : what.split("-")) {
            field.append(field.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        String name = field.toString();
        if ("pwd".equals(name)) {
            // the password is the login SDK's (the one its login checks); both come as MD5
            JsonObject m = MztGateway.user(str(u, "mztUserId"));
            if (m == null || !MztGateway.passwordHash(m).equalsIgnoreCase(str(body, "oldPwd"))) {
                return status(0, "1", "原密码错误");
            }
            MztGateway.setPasswordHash(m, str(body, "newPwd"));
            return ok(JsonNull.INSTANCE);
        }
        if (!body.has("value")) {
            return status(0, "400", "value missing");
        }
        u.add(name, body.get("value"));
        return ok(JsonNull.INSTANCE);
    }

    private static StubServer.Response address(JsonObject u, StubServer.Request r) {
        String rest = r.path.substring(r.path.indexOf("user-address/") + "user-address/".length());
        String userId = str(u, "userId");
        if (rest.isEmpty() && "GET".equals(r.method)) {
            String type = r.param("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : addresses(userId)) {
                if (type == null || type.equals(str(e.getAsJsonObject(), "type"))) {
                    out.add(e);
                }
            }
            return ok(out);
        }
        if (rest.startsWith("search-default")) {
            for (JsonElement e : addresses(userId)) {
                if (e.getAsJsonObject().get("isDefault").getAsInt() == 1) {
                    return ok(e);
                }
            }
            return ok(JsonNull.INSTANCE);
        }
        if ("receiver".equals(rest) && "POST".equals(r.method)) {
            JsonObject a = fields(r.json());
            a.addProperty("id", "A" + nextId++);
            a.addProperty("userId", userId);
            if (!a.has("type")) {
                a.addProperty("type", 101);
            }
            addresses.put(str(a, "id"), a);
            if (a.has("isDefault") && a.get("isDefault").getAsInt() == 1) {
                setDefault(userId, str(a, "id"));
            }
            return ok(new JsonPrimitive(true));
        }
        String id = rest.endsWith("/set-default") ? rest.substring(0, rest.length() - "/set-default".length()) : rest;
        JsonObject a = addresses.get(id);
        if (a == null || !userId.equals(str(a, "userId"))) {
            return status(0, "404", "地址不存在");
        }
        if (rest.endsWith("/set-default")) {
            setDefault(userId, id);
            return ok(new JsonPrimitive(true));
        }
        switch (r.method) {
            case "GET":
                return ok(a);
            case "DELETE":
                addresses.remove(id);
                return ok(new JsonPrimitive(true));
            case "PUT":
                for (Map.Entry<String, JsonElement> e : fields(r.json()).entrySet()) {
                    a.add(e.getKey(), e.getValue());
                }
                a.addProperty("id", id);
                a.addProperty("userId", userId);
                if (a.get("isDefault").getAsInt() == 1) {
                    setDefault(userId, id);
                }
                return ok(new JsonPrimitive(true));
            default:
                return status(0, "405", r.method);
        }
    }

    private static JsonObject fields(JsonObject body) {
        JsonObject a = new JsonObject();
        for (String k : new String[] {"type", "userName", "phone", "province", "city", "county", "areaCode", "detailAddress", "isDefault"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                a.add(k, body.get(k));
            }
        }
        if (!a.has("isDefault")) {
            a.addProperty("isDefault", 0);
        }
        return a;
    }

    private static void setDefault(String userId, String id) {
        for (JsonObject a : addresses.values()) {
            if (userId.equals(str(a, "userId"))) {
                a.addProperty("isDefault", id.equals(str(a, "id")) ? 1 : 0);
            }
        }
    }

    private static JsonObject signInState(JsonObject u) {
        JsonArray days = seed.getAsJsonArray("signInIntegral");
        int count = u.has("signInCount") ? u.get("signInCount").getAsInt() : 0;
        boolean today = java.time.LocalDate.now().toString().equals(str(u, "signInDate"));
        JsonObject o = new JsonObject();
        o.addProperty("signIn", today);
        o.addProperty("todayIntegral", today ? days.get((count - 1) % days.size()).getAsInt() : 0);
        o.addProperty("nextDayIntegral", days.get(count % days.size()).getAsInt());
        return o;
    }

    private static StubServer.Response signIn(JsonObject u) {
        String today = java.time.LocalDate.now().toString();
        if (today.equals(str(u, "signInDate"))) {
            return status(0, "1", "今日已签到");
        }
        boolean streak = java.time.LocalDate.now().minusDays(1).toString().equals(str(u, "signInDate"));
        int count = streak && u.has("signInCount") ? u.get("signInCount").getAsInt() + 1 : 1;
        u.addProperty("signInCount", count);
        u.addProperty("signInDate", today);
        JsonArray days = seed.getAsJsonArray("signInIntegral");
        JsonObject o = new JsonObject();
        o.addProperty("sequentCount", count);
        o.addProperty("addIntegral", days.get((count - 1) % days.size()).getAsInt());
        credit(str(u, "userId"), days.get((count - 1) % days.size()).getAsInt());
        o.addProperty("nextDayIntegral", days.get(count % days.size()).getAsInt());
        JsonArray list = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = new JsonObject();
            d.addProperty("name", "第" + (i + 1) + "天");
            d.addProperty("integral", days.get(i).getAsInt());
            d.addProperty("checked", i < count % days.size() || count % days.size() == 0);
            list.add(d);
        }
        o.add("list", list);
        return ok(o);
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static StubServer.Response ok(JsonElement content) {
        return StubServer.Response.json(CommonEndpoints.ok(content));
    }

    private static StubServer.Response status(int status, String code, String message) {
        JsonObject o = CommonEndpoints.fail(code, message);
        o.addProperty("status", status);
        return StubServer.Response.json(o);
    }
}
