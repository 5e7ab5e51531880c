/* Part of the server replacement (see StubServer): the message centre's paths. The user's messages, each from a
 * message source (third system), stored per user and seeded from data/message.json: the sources with their unread
 * counts, a source's messages page by page (a message listed or opened is read, so no longer unread), one message as
 * a page, and whether the user has evaluated an item already (the evaluations the appointment paths store). The user
 * is the one the session token ("token" header) belongs to; without one the answer is "用户未登录". */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MessageEndpoints {
    private static final String NOTIFY_MESSAGE = "/tongplatform/base/user-info/v1/user-notify-message/";
    private static final String HAS_EVALUATE = "/tongplatform/common/social/v1/evals/has-evaluate/";

    /** the sources and the messages (userId, thirdId, title, summary, createTime, sourceType, ..., read) */
    private static JsonObject state;

    private MessageEndpoints() {
    }

    static void install(StubServer server) {
        state = StubServer.seed("message");
        // a message's page is opened in a web view, which sends no session token: it is found by its id alone
        server.handle(NOTIFY_MESSAGE, r -> r.path.startsWith(NOTIFY_MESSAGE + "detail/") ? notifyMessage(null, r)
                : withUser(r, user -> notifyMessage(user, r)));
        server.handle(HAS_EVALUATE, r -> withUser(r, user -> hasEvaluate(user, r.path.substring(HAS_EVALUATE.length()))));
    }

    /** The stored message of that id, as it is now (a copy). */
    public static synchronized JsonObject message(String id) {
        for (JsonObject m : all()) {
            if (m.get("id").getAsString().equals(id)) {
                return m.deepCopy();
            }
        }
        return null;
    }

    private interface UserBody {
        StubServer.Response run(String userId) throws Exception;
    }

    private static StubServer.Response withUser(StubServer.Request r, UserBody body) throws Exception {
        String token = r.header("token");
        if (token == null || token.isEmpty()) {
            return StubServer.Response.json(CommonEndpoints.fail("401", "用户未登录"));
        }
        JsonObject user = AccountEndpoints.sessionUser(token);
        if (user == null) {
            JsonObject o = CommonEndpoints.fail("401", "登录已失效，请重新登录");
            o.addProperty("status", 2);
            return StubServer.Response.json(o);
        }
        synchronized (MessageEndpoints.class) {
            return body.run(user.get("userId").getAsString());
        }
    }

    private static synchronized StubServer.Response notifyMessage(String userId, StubServer.Request r) {
        String rest = r.path.substring(NOTIFY_MESSAGE.length());
        if (rest.equals("list-third-system")) {
            return ok(sources(userId));
        }
        if (rest.equals("list")) {
            JsonObject body = r.json();
            String thirdId = body.has("thirdId") ? body.get("thirdId").getAsString() : null;
            int number = body.has("pageNumber") ? body.get("pageNumber").getAsInt() : 1;
            int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            List<JsonObject> mine = messagesOf(userId, thirdId);
            JsonArray rows = new JsonArray();
            for (int i = (number - 1) * size; i < mine.size() && i < number * size; i++) {
                JsonObject m = mine.get(i);
                m.addProperty("read", true);
                rows.add(row(m));
            }
            return ok(rows);
        }
        if (rest.startsWith("detail/")) {
            for (JsonObject m : all()) {
                if (m.get("id").getAsString().equals(rest.substring("detail/".length()))) {
                    m.addProperty("read", true);
                    String page = "<html><body><h3>" + str(m, "title") + "</h3><p>" + str(m, "createTime") + "</p>"
                            + (m.has("content") ? str(m, "content") : "<p>" + str(m, "summary") + "</p>") + "</body></html>";
                    return StubServer.Response.bytes("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                }
            }
            return StubServer.Response.status(404, "no message " + rest);
        }
        return null;
    }

    /** The sources the user has messages from, the one with the newest message first. */
    private static JsonArray sources(String userId) {
        JsonArray out = new JsonArray();
        List<JsonObject> mine = messagesOf(userId, null);
        for (JsonObject newest : mine) {
            String thirdId = newest.get("thirdId").getAsString();
            boolean listed = false;
            for (JsonElement e : out) {
                listed |= e.getAsJsonObject().get("thirdSystemId").getAsString().equals(thirdId);
            }
            if (listed) {
                continue;
            }
            int unread = 0;
            for (JsonObject m : messagesOf(userId, thirdId)) {
                unread += m.get("read").getAsBoolean() ? 0 : 1;
            }
            JsonObject source = source(thirdId);
            source.addProperty("unReadCount", unread);
            source.addProperty("summary", str(newest, "title"));
            source.addProperty("showTimeStr", str(newest, "createTime").substring(5, 10));
            out.add(source);
        }
        return out;
    }

    private static JsonObject source(String thirdId) {
        for (JsonElement e : state.getAsJsonArray("sources")) {
            if (e.getAsJsonObject().get("thirdSystemId").getAsString().equals(thirdId)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("thirdSystemId", thirdId);
        return unknown;
    }

    /** The user's messages (of one source, or all for null), newest first. */
    private static List<JsonObject> messagesOf(String userId, String thirdId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : all()) {
            if (m.get("userId").getAsString().equals(userId) && (thirdId == null || m.get("thirdId").getAsString().equals(thirdId))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> str(m, "createTime")).reversed());
        return out;
    }

    private static List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("messages")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject row(JsonObject m) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "title", "summary", "coverPicUrl", "sourceType", "sourceResourceId", "openType", "openParams"}) {
            row.add(k, m.has(k) ? m.get(k) : JsonNull.INSTANCE);
        }
        row.addProperty("createTimeStr", str(m, "createTime"));
        return row;
    }

    /** The id of the user's evaluation of that item, or null when the user has not evaluated it. */
    private static StubServer.Response hasEvaluate(String userId, String itemObjectId) {
        for (JsonElement e : AppointEndpoints.state.getAsJsonArray("evaluations")) {
            JsonObject eval = e.getAsJsonObject();
            if (eval.get("userId").getAsString().equals(userId) && eval.get("itemObjectId").getAsString().equals(itemObjectId)) {
                return ok(eval.get("id"));
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static StubServer.Response ok(JsonElement content) {
        return StubServer.Response.json(CommonEndpoints.ok(content));
    }
}
