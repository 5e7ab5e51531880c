/*
 * Part of the server replacement (see StubServer): the home page's content services of the signed-in user.
 * Complaints (submitted, listed by status, detail with the department's reply), parcels (sent and received,
 * detail, logistics, confirmed receipt) and feedback. State from data/content.json; the user is the one the
 * session token ("token" header) belongs to.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContentEndpoints {
    private static final String COMPLAINTS = "/tongplatform/common/social/v1/complaints/";
    private static final String FEEDBACK = "/tongplatform/common/social/v1/feedback/";
    private static final String EXPRESS = "/tongplatform/common/goods/v1/user-express/";
    private static final String FAVORITE = "/tongplatform/common/social/v1/favorite/";

    /** id -> complaint (with userId, status 1 unanswered / 2 answered) */
    private static final Map<String, JsonObject> complaints = new LinkedHashMap<>();
    /** id -> parcel (senderUserId, receiverUserId, status 1 sent / 2 waiting for pick-up / 3 signed) */
    private static final Map<String, JsonObject> parcels = new LinkedHashMap<>();
    private static final List<JsonObject> feedback = new ArrayList<>();
    /** the user's favourites, newest last (userId, resourceId, resourceType, title, createTimeStr) */
    private static final List<JsonObject> favorites = new ArrayList<>();
    private static int nextId = 100;

    private ContentEndpoints() {
    }

    static void install(StubServer server) {
        reset();
        server.handle(COMPLAINTS, r -> withUser(r, userId -> complaint(userId, r)));
        server.handle(FEEDBACK, r -> withUser(r, userId -> {
            JsonObject body = r.json();
            String content = str(body, "content").trim();
            if (content.isEmpty()) {
                return fail("400", "反馈内容不能为空");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(nextId++));
            f.addProperty("userId", userId);
            f.addProperty("content", content);
            f.addProperty("createTimeStr", now());
            feedback.add(f);
            return ok(JsonNull.INSTANCE);
        }));
        server.handle(EXPRESS, r -> withUser(r, userId -> express(userId, r)));
        server.handle(FAVORITE, r -> withUser(r, userId -> favorite(userId, r)));
    }

    /** Back to the seeded state. */
    public static synchronized void reset() {
        JsonObject seed = StubServer.seed("content");
        complaints.clear();
        parcels.clear();
        feedback.clear();
        favorites.clear();
        for (JsonElement e : seed.getAsJsonArray("complaints")) {
            complaints.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("parcels")) {
            parcels.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
    }

    public static synchronized List<JsonObject> complaintsOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : complaints.values()) {
            if (userId.equals(str(c, "userId"))) {
                out.add(c.deepCopy());
            }
        }
        return out;
    }

    public static synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public static synchronized List<JsonObject> favoritesOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : favorites) {
            if (userId.equals(str(f, "userId"))) {
                out.add(f.deepCopy());
            }
        }
        return out;
    }

    /** how many users keep a resource among their favourites */
    public static synchronized int favoriteCount(String resourceId) {
        int n = 0;
        for (JsonObject f : favorites) {
            n += resourceId.equals(str(f, "resourceId")) ? 1 : 0;
        }
        return n;
    }

    public static synchronized JsonObject parcel(String id) {
        return parcels.get(id).deepCopy();
    }

    private interface UserBody {
        StubServer.Response run(String userId) throws Exception;
    }

    private static StubServer.Response withUser(StubServer.Request r, UserBody body) throws Exception {
        JsonObject user = r.header("token") == null ? null : AccountEndpoints.sessionUser(r.header("token"));
        if (user == null) {
            JsonObject o = CommonEndpoints.fail("401", "登录已失效，请重新登录");
            o.addProperty("status", 2);
            return StubServer.Response.json(o);
        }
        synchronized (ContentEndpoints.class) {
            return body.run(str(user, "userId"));
        }
    }

    private static StubServer.Response complaint(String userId, StubServer.Request r) {
        String rest = r.path.substring(r.path.indexOf(COMPLAINTS) + COMPLAINTS.length());
        if (rest.equals("list")) {
            int status = r.json().has("status") ? r.json().get("status").getAsInt() : 0;
            JsonArray list = new JsonArray();
            List<JsonObject> mine = complaintsOf(userId);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject c = mine.get(i);
                if (status == 0 || status == c.get("status").getAsInt()) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "title", "createTimeStr", "status"}) {
                        row.add(k, c.get(k));
                    }
                    list.add(row);
                }
            }
            return ok(page(list, r.json()));
        }
        if (rest.isEmpty() && "POST".equals(r.method)) {
            JsonObject body = r.json();
            if (str(body, "title").trim().isEmpty() || str(body, "content").trim().isEmpty()) {
                return fail("400", "标题或内容不能为空");
            }
            JsonObject c = new JsonObject();
            String id = String.valueOf(nextId++);
            c.addProperty("id", id);
            c.addProperty("userId", userId);
            c.addProperty("title", str(body, "title"));
            c.addProperty("content", str(body, "content"));
            c.addProperty("type", body.has("type") ? body.get("type").getAsInt() : 1);
            c.addProperty("status", 1);
            c.addProperty("createTimeStr", now());
            String pics = str(body, "picIds");
            c.add("fileList", pics.isEmpty() ? new JsonArray() : new JsonParser().parse(pics));
            complaints.put(id, c);
            return ok(JsonNull.INSTANCE);
        }
        JsonObject c = complaints.get(rest);
        if (c == null || !userId.equals(str(c, "userId"))) {
            return fail("404", "投诉不存在");
        }
        JsonObject detail = new JsonObject();
        detail.add("content", c.get("content"));
        detail.add("fileList", c.has("fileList") ? c.get("fileList") : new JsonArray());
        detail.add("replyDTO", c.has("replyDTO") ? c.get("replyDTO") : JsonNull.INSTANCE);
        return ok(detail);
    }

    private static StubServer.Response express(String userId, StubServer.Request r) {
        String rest = r.path.substring(r.path.indexOf(EXPRESS) + EXPRESS.length());
        if (rest.equals("list-my")) {
            JsonObject body = r.json();
            int type = body.has("expressType") ? body.get("expressType").getAsInt() : 1;
            int status = body.has("status") ? body.get("status").getAsInt() : 0;
            JsonArray list = new JsonArray();
            for (JsonObject p : parcels.values()) {
                boolean mine = userId.equals(str(p, type == 1 ? "senderUserId" : "receiverUserId"));
                if (mine && (status == 0 || status == p.get("status").getAsInt())) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "title", "sendTimeStr", "status"}) {
                        row.add(k, p.get(k));
                    }
                    list.add(row);
                }
            }
            return ok(page(list, body));
        }
        String[] parts = rest.split("/", 2);
        JsonObject p = parts.length < 2 ? null : parcels.get(parts[1]);
        if (p == null || !(userId.equals(str(p, "senderUserId")) || userId.equals(str(p, "receiverUserId")))) {
            return fail("404", "快递不存在");
        }
        switch (parts[0]) {
            case "get-details":
                JsonObject d = p.deepCopy();
                d.addProperty("statusStr", statusStr(p));
                return ok(d);
            case "get-logistic-details":
                JsonObject l = new JsonObject();
                for (String k : new String[]{"expressNo", "expressName", "status"}) {
                    l.add(k, p.get(k));
                }
                l.addProperty("statusStr", statusStr(p));
                l.add("list", p.has("logistics") ? p.get("logistics") : new JsonArray());
                return ok(l);
            case "confirm":
                if (!userId.equals(str(p, "receiverUserId")) || p.get("status").getAsInt() != 2) {
                    return fail("400", "该快递不能确认收货");
                }
                p.addProperty("status", 3);
                p.addProperty("signTimeStr", now());
                return ok(JsonNull.INSTANCE);
            default:
                return fail("404", "未知请求");
        }
    }

    /** Favourite (POST ""), list, cancel some (resourceId: ids joined by commas), clear all; of one resource type. */
    private static StubServer.Response favorite(String userId, StubServer.Request r) {
        String rest = r.path.substring(r.path.indexOf(FAVORITE) + FAVORITE.length());
        JsonObject body = r.json();
        String type = str(body, "resourceType");
        if (rest.isEmpty()) {
            String resourceId = str(body, "resourceId");
            JsonObject article = CommonEndpoints.article(resourceId);
            if (article == null) {
                return fail("404", "收藏的内容不存在");
            }
            for (JsonObject f : favorites) {
                if (userId.equals(str(f, "userId")) && resourceId.equals(str(f, "resourceId"))) {
                    return fail("400", "已收藏");
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(nextId++));
            f.addProperty("userId", userId);
            f.addProperty("resourceId", resourceId);
            f.addProperty("resourceType", type);
            f.addProperty("originId", str(body, "originId"));
            f.addProperty("title", str(article, "title"));
            f.addProperty("createTimeStr", now());
            favorites.add(f);
            return ok(JsonNull.INSTANCE);
        }
        java.util.Set<String> ids = new java.util.HashSet<>(java.util.Arrays.asList(str(body, "resourceId").split(",")));
        JsonArray list = new JsonArray();
        for (java.util.Iterator<JsonObject> it = favorites.iterator(); it.hasNext(); ) {
            JsonObject f = it.next();
            if (!userId.equals(str(f, "userId")) || !type.equals(str(f, "resourceType"))) {
                continue;
            }
            if (rest.equals("one-key-clear") || (rest.equals("multi-cancel") && ids.contains(str(f, "resourceId")))) {
                it.remove();
            } else {
                list.add(f);
            }
        }
        if (rest.equals("list")) {
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newest.add(list.get(i));
            }
            return ok(page(newest, body));
        }
        return rest.equals("one-key-clear") || rest.equals("multi-cancel") ? ok(JsonNull.INSTANCE) : fail("404", "未知请求");
    }

    private static String statusStr(JsonObject p) {
        switch (p.get("status").getAsInt()) {
            case 1:
                return "运输中";
            case 2:
                return "待提货";
            default:
                return "已签收";
        }
    }

    /** The page asked (pageNumber from 1, pageSize) of a list. */
    private static JsonArray page(JsonArray all, JsonObject body) {
        int number = body.has("pageNumber") ? body.get("pageNumber").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : all.size();
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < all.size() && i < number * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static StubServer.Response ok(JsonElement content) {
        return StubServer.Response.json(CommonEndpoints.ok(content));
    }

    private static StubServer.Response fail(String code, String message) {
        return StubServer.Response.json(CommonEndpoints.fail(code, message));
    }
}
