/*
 * Part of the server replacement (see StubServer): the enterprise operator and agent paths and the material store.
 * State in memory, seeded from data/media.json; the user is the one whose session the "token" header names
 * (AccountEndpoints). An operator added or removed, a default enterprise set, a material or picture stored or
 * deleted is seen by the next list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MediaEndpoints {
    private static final String AGENT = "/tongplatform/base/user-authentication/v1/enterprise-agent/";
    private static final int PAGE_SIZE = 10;

    private static JsonObject seed;
    private static final Map<String, JsonObject> people = new LinkedHashMap<>();
    private static final Map<String, JsonObject> enterprises = new LinkedHashMap<>();
    private static final Map<String, JsonObject> operators = new LinkedHashMap<>();
    private static final List<JsonObject> agents = new ArrayList<>();
    /** phone -> the SMS code last sent to it */
    private static final Map<String, String> codes = new LinkedHashMap<>();
    private static int nextId = 100;

    private MediaEndpoints() {
    }

    interface UserBody {
        StubServer.Response answer(JsonObject user) throws Exception;
    }

    static void install(StubServer server) {
        seed = StubServer.seed("media");
        reset();
        server.handle(AGENT + "list-agent-app", r -> withUser(r, u -> ok(page(operatorRows(u), r.json()))));
        server.handle(AGENT + "get-agent-detail/", r -> withUser(r, u -> {
            JsonObject operator = ownOperator(u, r.path.substring((AGENT + "get-agent-detail/").length()));
            return operator == null ? fail("404", "经办人不存在") : ok(operatorRow(operator));
        }));
        server.handle(AGENT + "get-vertify-code", r -> withUser(r, u -> sendCode(r.json())));
        server.handle(AGENT + "list-enterprise-app", r -> withUser(r, u -> ok(page(agentRows(u), r.json()))));
        server.handle(AGENT + "set-default", r -> withUser(r, u -> setDefault(u, str(r.json(), "id"))));
        server.handle(AGENT + "list-agent-pc", r -> withUser(r, u -> {
            JsonObject agent = agentOf(u, str(r.json(), "id"));
            return agent == null ? fail("404", "未代理该企业") : ok(enterpriseRow(agent));
        }));
        server.handle(AGENT, r -> withUser(r, u -> {
            String tail = r.path.substring(AGENT.length());
            if ("DELETE".equals(r.method)) {
                return removeOperator(u, tail);
            }
            JsonObject body = r.json();
            if (body.has("phone")) {
                return addOperator(u, body);
            }
            String id = str(body, "id");
            if (agentOf(u, id) != null) {
                return cancelAgent(u, id);
            }
            return ok(new JsonPrimitive(ownOperator(u, id) != null));
        }));
    }

    public static synchronized void reset() {
        people.clear();
        enterprises.clear();
        operators.clear();
        agents.clear();
        codes.clear();
        for (JsonElement e : seed.getAsJsonArray("people")) {
            people.put(str(e.getAsJsonObject(), "userId"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("enterprises")) {
            enterprises.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("operators")) {
            operators.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            agents.add(e.getAsJsonObject().deepCopy());
        }
    }

    /** The SMS code last sent to this phone (what the person would read on it), or null. */
    public static synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** The operators of the enterprises this user owns. */
    public static synchronized JsonArray operatorsOf(String userId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        return operatorRows(user);
    }

    private static synchronized StubServer.Response withUser(StubServer.Request r, UserBody body) throws Exception {
        JsonObject user = r.header("token") == null ? null : AccountEndpoints.sessionUser(r.header("token"));
        return user == null ? fail("401", "请先登录") : body.answer(user);
    }

    private static StubServer.Response ok(JsonElement content) {
        return StubServer.Response.json(CommonEndpoints.ok(content));
    }

    private static StubServer.Response fail(String code, String message) {
        return StubServer.Response.json(CommonEndpoints.fail(code, message));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Rows after the request's lastdate cursor (0: from the first), at most a page. */
    private static JsonArray page(JsonArray rows, JsonObject request) {
        long cursor = request.has("lastdate") ? request.get("lastdate").getAsLong() : 0L;
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            row.addProperty("lastdate", i + 1);
            if (i + 1 > cursor && out.size() < PAGE_SIZE) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject owned(JsonObject user) {
        for (JsonObject enterprise : enterprises.values()) {
            if (str(enterprise, "ownerId").equals(str(user, "userId"))) {
                return enterprise;
            }
        }
        return null;
    }

    private static JsonArray operatorRows(JsonObject user) {
        JsonArray rows = new JsonArray();
        JsonObject enterprise = owned(user);
        for (JsonObject operator : operators.values()) {
            if (enterprise != null && str(enterprise, "id").equals(str(operator, "enterpriseId"))) {
                rows.add(operatorRow(operator));
            }
        }
        return rows;
    }

    private static JsonObject operatorRow(JsonObject operator) {
        JsonObject person = people.get(str(operator, "userId"));
        JsonObject row = new JsonObject();
        row.addProperty("id", str(operator, "id"));
        for (String key : new String[]{"nickName", "realName", "phone", "photo"}) {
            row.addProperty(key, str(person, key));
        }
        row.addProperty("createTimeStr", str(operator, "createTimeStr"));
        return row;
    }

    private static JsonObject ownOperator(JsonObject user, String id) {
        JsonObject operator = operators.get(id);
        JsonObject enterprise = owned(user);
        return operator != null && enterprise != null && str(enterprise, "id").equals(str(operator, "enterpriseId")) ? operator : null;
    }

    private static JsonObject person(String phone) {
        for (JsonObject person : people.values()) {
            if (str(person, "phone").equals(phone)) {
                return person;
            }
        }
        return null;
    }

    /** A code goes only to a registered person whose real name is checked (10002 / 10001 otherwise). */
    private static StubServer.Response sendCode(JsonObject body) {
        String phone = str(body, "phone");
        JsonObject person = person(phone);
        if (person == null) {
            return fail("10002", "该手机号未注册");
        }
        if (person.has("unverified")) {
            return fail("10001", "该用户未完成实名认证");
        }
        codes.put(phone, String.format("%06d", (phone.hashCode() & 0x7fffffff) % 1000000));
        return ok(new JsonPrimitive(true));
    }

    private static StubServer.Response addOperator(JsonObject user, JsonObject body) {
        String phone = str(body, "phone");
        JsonObject enterprise = owned(user);
        if (enterprise == null) {
            return fail("403", "您不是企业法人，不能添加经办人");
        }
        if (codes.get(phone) == null || !codes.get(phone).equals(str(body, "vertifyCode"))) {
            return fail("400", "验证码错误");
        }
        JsonObject person = person(phone);
        for (JsonObject operator : operators.values()) {
            if (str(operator, "enterpriseId").equals(str(enterprise, "id")) && str(operator, "userId").equals(str(person, "userId"))) {
                return fail("409", "该用户已是经办人");
            }
        }
        codes.remove(phone);
        JsonObject operator = new JsonObject();
        String id = "O" + (nextId++);
        operator.addProperty("id", id);
        operator.addProperty("enterpriseId", str(enterprise, "id"));
        operator.addProperty("userId", str(person, "userId"));
        operator.addProperty("createTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        operators.put(id, operator);
        return ok(new JsonPrimitive(true));
    }

    private static StubServer.Response removeOperator(JsonObject user, String id) {
        if (ownOperator(user, id) == null) {
            return fail("404", "经办人不存在");
        }
        operators.remove(id);
        return ok(new JsonPrimitive(true));
    }

    private static JsonArray agentRows(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject agent : agents) {
            if (str(agent, "userId").equals(str(user, "userId"))) {
                rows.add(enterpriseRow(agent));
            }
        }
        return rows;
    }

    private static JsonObject enterpriseRow(JsonObject agent) {
        JsonObject row = enterprises.get(str(agent, "enterpriseId")).deepCopy();
        row.remove("ownerId");
        row.addProperty("hasDefault", agent.get("hasDefault").getAsBoolean());
        return row;
    }

    private static JsonObject agentOf(JsonObject user, String enterpriseId) {
        for (JsonObject agent : agents) {
            if (str(agent, "userId").equals(str(user, "userId")) && str(agent, "enterpriseId").equals(enterpriseId)) {
                return agent;
            }
        }
        return null;
    }

    private static StubServer.Response setDefault(JsonObject user, String enterpriseId) {
        if (agentOf(user, enterpriseId) == null) {
            return fail("404", "未代理该企业");
        }
        for (JsonObject agent : agents) {
            if (str(agent, "userId").equals(str(user, "userId"))) {
                agent.addProperty("hasDefault", str(agent, "enterpriseId").equals(enterpriseId));
            }
        }
        return ok(new JsonPrimitive(true));
    }

    private static StubServer.Response cancelAgent(JsonObject user, String enterpriseId) {
        agents.remove(agentOf(user, enterpriseId));
        return ok(new JsonPrimitive(true));
    }
}
