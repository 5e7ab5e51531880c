/*
 * Part of the server replacement (see StubServer): the online declaration of an affair (.../online-declare/...).
 * The affair's pre-check form (data/declare.json), its check, the start of a declaration for the signed-in user
 * (applicant and agent: the user of the session's token, named by the verified identity of the login SDK's user;
 * the affair's form, materials and ways from the seed; a new declaration id), saving it as a draft (handle state 7)
 * or submitting it (handle state 0) under that user, a material file sent by id, the opinions on a declaration.
 * Saved declarations are kept by id. Without a session, start and save answer status 2 (login expired).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeclareEndpoints {
    private static final String DECLARE = "/tongplatform/business/gov-affairs/v1/online-declare/";
    private static final Map<String, JsonObject> DECLARATIONS = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    private static JsonObject seed;
    private static int next = 1;

    private DeclareEndpoints() {
    }

    /** The declarations saved so far, in the order they were first saved (drafts and submitted ones). */
    public static List<JsonObject> declarations() {
        synchronized (DECLARATIONS) {
            return new ArrayList<>(DECLARATIONS.values());
        }
    }

    static void install(StubServer server) {
        seed = StubServer.seed("declare");
        DECLARATIONS.clear();
        server.handle(DECLARE + "front-form/", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject affair = affair(id);
            JsonObject form = seed.getAsJsonObject("forms").getAsJsonObject(id);
            if (affair == null) {
                return fail("事项不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("serviceName", affair.get("serviceName").getAsString());
            out.addProperty("frontFormStr", form == null ? "" : form.toString());
            return ok(out);
        });
        server.handle(DECLARE + "front-form-submit", r -> {
            JsonObject q = r.json();
            String error = check(str(q, "id"), str(q, "frontFormResult"));
            return error == null ? ok(new JsonPrimitive(true)) : fail(error);
        });
        server.handle(DECLARE + "start", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject q = r.json();
            JsonObject affair = affair(str(q, "serviceId"));
            if (affair == null) {
                return fail("事项不存在");
            }
            JsonObject online = seed.getAsJsonObject("online").getAsJsonObject(str(q, "serviceId"));
            if (online == null) {
                return fail("该事项暂不支持网上申报");
            }
            String error = check(str(q, "serviceId"), str(q, "frontFormResult"));
            if (error != null) {
                return fail(error);
            }
            JsonObject out = online.deepCopy();
            out.addProperty("dynamicForm", online.get("dynamicForm").toString());
            out.addProperty("id", newId());
            out.addProperty("serviceName", affair.get("serviceName").getAsString());
            out.add("json2", applicant(user));
            out.add("json3", agent(user));
            return ok(out);
        });
        server.handle(DECLARE + "save", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject q = r.json();
            if (affair(str(q, "serviceId")) == null) {
                return fail("事项不存在");
            }
            String id = str(q, "id").isEmpty() ? newId() : str(q, "id");
            q.addProperty("id", id);
            q.addProperty("userId", str(user, "userId"));
            DECLARATIONS.put(id, q);
            return ok(new JsonPrimitive(id));
        });
        server.handle(DECLARE + "upload-file", r -> {
            String id = str(r.json(), "id");
            String name = CommonEndpoints.storedFiles().get(id);
            if (name == null) {
                return fail("文件不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("fileId", id);
            out.addProperty("fileName", name);
            out.addProperty("fileExt", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            return ok(out);
        });
        server.handle(DECLARE + "opinions/", r -> {
            JsonObject d = DECLARATIONS.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            return d == null ? fail("申报不存在") : ok(d.has("opinions") ? d.get("opinions") : new JsonArray());
        });
    }

    /** The user of the request's session (logged in through the account paths), or null. */
    private static JsonObject user(StubServer.Request r) {
        return r.header("token") == null ? null : AccountEndpoints.sessionUser(r.header("token"));
    }

    /** The applicant (json2): the user, with the name and ID number of the login SDK's verified identity. */
    private static JsonObject applicant(JsonObject user) {
        JsonObject identity = MztGateway.user(str(user, "mztUserId"));
        JsonObject out = new JsonObject();
        out.addProperty("applyName", str(identity, "USER_NAME").isEmpty() ? str(user, "nickname") : str(identity, "USER_NAME"));
        out.addProperty("sex", "2".equals(str(user, "gender")) ? "女" : "1".equals(str(user, "gender")) ? "男" : "");
        out.addProperty("idCardType", "身份证");
        out.addProperty("idCard", str(identity, "USER_IDCARD"));
        out.addProperty("mobile", str(user, "phone"));
        out.addProperty("email", str(user, "email"));
        out.addProperty("address", str(user, "province") + str(user, "city") + str(user, "country") + str(user, "addressDetail"));
        return out;
    }

    /** The agent (json3): the applicant, declaring for themselves. */
    private static JsonObject agent(JsonObject user) {
        JsonObject a = applicant(user);
        JsonObject out = new JsonObject();
        out.addProperty("contactName", str(a, "applyName"));
        out.addProperty("contactSexValue", str(a, "sex"));
        out.addProperty("contactIdCardTypeValue", str(a, "idCardType"));
        out.addProperty("contactIdCard", str(a, "idCard"));
        out.addProperty("contactMobile", str(a, "mobile"));
        out.addProperty("contactEmail", str(a, "email"));
        out.addProperty("contactAddress", str(a, "address"));
        out.addProperty("remark", "");
        return out;
    }

    private static synchronized String newId() {
        return "DEC" + (next++);
    }

    /** Null when every field of the affair's pre-check form is answered as its conditions need; else what is wrong. */
    private static String check(String affairId, String result) {
        JsonObject form = seed.getAsJsonObject("forms").getAsJsonObject(affairId);
        if (form == null) {
            return null;
        }
        JsonObject answers = result == null || result.isEmpty() ? new JsonObject() : new JsonParser().parse(result).getAsJsonObject();
        for (JsonElement f : form.getAsJsonArray("fields")) {
            if (!answers.has(str(f, "fieldName"))) {
                return "请选择" + str(f, "fieldNameCn");
            }
        }
        for (JsonElement c : form.getAsJsonArray("conditions")) {
            if (!str(c, "correctValue").equals(str(answers, str(c, "fieldName")))) {
                return str(c, "errorTip");
            }
        }
        return null;
    }

    private static JsonObject affair(String id) {
        for (JsonElement a : StubServer.seed("govservice").getAsJsonArray("affairs")) {
            if (str(a, "id").equals(id)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonElement o, String name) {
        JsonElement e = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static StubServer.Response ok(JsonElement content) {
        return StubServer.Response.json(CommonEndpoints.ok(content));
    }

    private static StubServer.Response notLoggedIn() {
        JsonObject envelope = CommonEndpoints.fail("401", "请先登录");
        envelope.addProperty("status", 2);
        return StubServer.Response.json(envelope);
    }

    private static StubServer.Response fail(String message) {
        return StubServer.Response.json(CommonEndpoints.fail("500", message));
    }
}
