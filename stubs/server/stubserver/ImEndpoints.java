/*
 * Part of the server replacement (see StubServer): the chat service and its enterprise phone book, as the IM stand-in
 * (stubs/im) calls them. State from data/im.json: the members of each organisation, the groups, the items shared.
 * The signed-in user (the session token) sees the other members of their organisation and the groups they belong
 * to; a group the user creates holds the user and the contacts picked; an item forwarded is stored once per
 * recipient (a person or a group); the unread counts are the items others sent to the user or to the user's groups
 * since the user last cleared the chat cache.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImEndpoints {
    private static final String IM = "/im/v1/";

    /** The state (members, groups, items shared), seeded from data/im.json; tests may add to it. */
    public static JsonObject state;
    /** user id -> how many of the stored items the user had when they last cleared the chat cache */
    private static final Map<String, Integer> cleared = new HashMap<>();

    private ImEndpoints() {
    }

    static void install(StubServer server) {
        reset();
        server.handle(IM, r -> {
            JsonObject user = r.header("token") == null ? null : AccountEndpoints.sessionUser(r.header("token"));
            if (user == null) {
                JsonObject o = CommonEndpoints.fail("401", "登录已失效，请重新登录");
                o.addProperty("status", 2);
                return StubServer.Response.json(o);
            }
            synchronized (ImEndpoints.class) {
                return StubServer.Response.json(serve(r.path.substring(r.path.indexOf(IM) + IM.length()), r.json(),
                        user.get("userId").getAsString()));
            }
        });
    }

    /** Back to the seeded state. */
    public static synchronized void reset() {
        state = StubServer.seed("im");
        cleared.clear();
    }

    /** The items stored for a recipient (a user id or a group id), oldest first. */
    public static synchronized List<JsonObject> sharedTo(String recipientId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("messages")) {
            if (recipientId.equals(e.getAsJsonObject().get("to").getAsString())) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    private static JsonObject serve(String name, JsonObject body, String userId) {
        JsonObject me = find("users", "userId", userId);
        switch (name) {
            case "contacts": {
                JsonArray out = new JsonArray();
                for (JsonElement e : state.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (me != null && u.get("orgId").equals(me.get("orgId")) && !userId.equals(u.get("userId").getAsString())) {
                        out.add(pick(u, "userId", "name"));
                    }
                }
                return CommonEndpoints.ok(out);
            }
            case "groups": {
                JsonArray out = new JsonArray();
                for (JsonElement e : state.getAsJsonArray("groups")) {
                    if (member(e.getAsJsonObject(), userId)) {
                        out.add(pick(e.getAsJsonObject(), "groupId", "name"));
                    }
                }
                return CommonEndpoints.ok(out);
            }
            case "share":
                return share(body, userId, me);
            case "create-group":
                return createGroup(body, userId, me);
            case "unread-count": {
                JsonArray messages = state.getAsJsonArray("messages");
                int direct = 0;
                int group = 0;
                for (int i = cleared.getOrDefault(userId, 0); i < messages.size(); i++) {
                    JsonObject m = messages.get(i).getAsJsonObject();
                    if (userId.equals(m.get("from").getAsString())) {
                        continue;
                    }
                    if (!m.get("isGroup").getAsBoolean() && userId.equals(m.get("to").getAsString())) {
                        direct++;
                    } else if (m.get("isGroup").getAsBoolean() && member(find("groups", "groupId", m.get("to").getAsString()), userId)) {
                        group++;
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("direct", direct);
                out.addProperty("group", group);
                return CommonEndpoints.ok(out);
            }
            case "clear":
                cleared.put(userId, state.getAsJsonArray("messages").size());
                return CommonEndpoints.ok(JsonNull.INSTANCE);
            default:
                return CommonEndpoints.fail("404", "no chat service " + name);
        }
    }

    /** Stores the item once for each recipient, or nothing when one of them is not the user's contact or group. */
    private static JsonObject share(JsonObject body, String userId, JsonObject me) {
        boolean isGroup = body.has("isGroup") && body.get("isGroup").getAsBoolean();
        JsonArray to = body.has("to") ? body.getAsJsonArray("to") : new JsonArray();
        if (to.size() == 0 || !body.has("type") || !body.has("item") || !body.getAsJsonObject("item").has("title")) {
            return CommonEndpoints.fail("400", "请选择转发对象");
        }
        for (JsonElement id : to) {
            JsonObject target = find(isGroup ? "groups" : "users", isGroup ? "groupId" : "userId", id.getAsString());
            boolean reachable = isGroup ? member(target, userId)
                    : target != null && me != null && target.get("orgId").equals(me.get("orgId")) && !id.getAsString().equals(userId);
            if (!reachable) {
                return CommonEndpoints.fail("400", "不能转发给 " + id.getAsString());
            }
        }
        for (JsonElement id : to) {
            JsonObject m = body.getAsJsonObject("item").deepCopy();
            m.addProperty("from", userId);
            m.addProperty("to", id.getAsString());
            m.addProperty("isGroup", isGroup);
            m.add("type", body.get("type"));
            state.getAsJsonArray("messages").add(m);
            System.out.println("[stub server] im: " + m.get("type").getAsString() + " \"" + m.get("title").getAsString() + "\" from "
                    + userId + " stored for " + (isGroup ? "group " : "") + id.getAsString());
        }
        return CommonEndpoints.ok(new JsonPrimitive(to.size()));
    }

    /** A group of the user and the contacts picked, named after them all, or none when one is not the user's contact. */
    private static JsonObject createGroup(JsonObject body, String userId, JsonObject me) {
        JsonArray members = new JsonArray();
        members.add(userId);
        StringBuilder name = new StringBuilder(me == null ? "" : me.get("name").getAsString());
        for (JsonElement id : body.has("members") ? body.getAsJsonArray("members") : new JsonArray()) {
            JsonObject u = find("users", "userId", id.getAsString());
            if (u == null || me == null || !u.get("orgId").equals(me.get("orgId")) || members.contains(id)) {
                return CommonEndpoints.fail("400", "不能加入 " + id.getAsString());
            }
            members.add(id);
            name.append('、').append(u.get("name").getAsString());
        }
        if (members.size() < 2) {
            return CommonEndpoints.fail("400", "请选择群组成员");
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "G" + (state.getAsJsonArray("groups").size() + 1));
        group.addProperty("name", name.toString());
        group.add("members", members);
        state.getAsJsonArray("groups").add(group);
        System.out.println("[stub server] im: group " + group.get("groupId").getAsString() + " \"" + name + "\" created by " + userId);
        return CommonEndpoints.ok(pick(group, "groupId", "name"));
    }

    private static boolean member(JsonObject group, String userId) {
        return group != null && group.getAsJsonArray("members").contains(new JsonPrimitive(userId));
    }

    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.add(k, from.get(k));
        }
        return out;
    }
}
