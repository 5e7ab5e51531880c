/* Part of the server replacement (see StubServer): the common library's paths (analytics events, file uploads,
 * articles). State in memory, seeded from data/common.json; an event is recorded, an upload stores its files. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommonEndpoints {
    /** analytics events received, in order */
    private static final List<JsonObject> EVENTS = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** uploaded files: file id -> bytes */
    private static final Map<String, byte[]> FILES = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    private static final Map<String, String> FILE_NAMES = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private static JsonObject data;
    /** page-view trigger signs issued -> the request that got it; signs already turned into points */
    private static final Map<String, JsonObject> TRIGGERS = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    private static final List<JsonObject> POINTS = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** reports received: "article|comment:resourceId@user" ("@user" left out when not signed in) -> the report */
    private static final Map<String, JsonObject> REPORTS = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());

    private CommonEndpoints() {
    }

    public static List<JsonObject> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** the name the uploader gave each stored file, by file id */
    public static Map<String, String> storedFiles() {
        synchronized (FILE_NAMES) {
            return new LinkedHashMap<>(FILE_NAMES);
        }
    }

    public static Map<String, JsonObject> reports() {
        synchronized (REPORTS) {
            return new LinkedHashMap<>(REPORTS);
        }
    }

    /** points awarded for viewing, in order: the trigger request of each */
    public static List<JsonObject> points() {
        synchronized (POINTS) {
            return new ArrayList<>(POINTS);
        }
    }

    public static byte[] storedFile(String fileId) {
        return FILES.get(fileId);
    }

    static JsonObject ok(JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("content", content);
        o.addProperty("code", "0");
        o.addProperty("message", "");
        return o;
    }

    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static final String CONTENT = "/tongplatform/business/content/v1/";

    /** the stored article with that id, or null */
    static JsonObject article(String id) {
        for (JsonElement a : data.getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(id)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** the article as list rows show it (no content) */
    static synchronized JsonObject listItem(JsonObject article) {
        JsonObject item = article.deepCopy();
        item.remove("content");
        // the counts a list row shows: stored praises, comments and readers' favourites of the article
        String id = article.get("id").getAsString();
        item.addProperty("praiseCount", praisesOf(id).size());
        item.addProperty("replyCount", commentCount(id));
        item.addProperty("favoriteCount", ContentEndpoints.favoriteCount(id));
        return item;
    }

    private static int commentCount(String resourceId) {
        int n = 0;
        for (JsonElement c : data.getAsJsonArray("comments")) {
            n += c.getAsJsonObject().get("resourceId").getAsString().equals(resourceId) ? 1 : 0;
        }
        return n;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** the user a request is made for: its session token; null when not logged in */
    private static String user(StubServer.Request request) {
        String token = request.header("token");
        return token == null || token.isEmpty() ? null : token;
    }

    private static JsonArray praisesOf(String id) {
        JsonObject praises = data.getAsJsonObject("praises");
        if (!praises.has(id)) {
            praises.add(id, new JsonArray());
        }
        return praises.getAsJsonArray(id);
    }

    public static synchronized JsonObject state() {
        return data.deepCopy();
    }

    static synchronized void installContent(StubServer server) {
        server.handle(CONTENT + "article/search", request -> {
            synchronized (CommonEndpoints.class) {
                // a page (pageNumber from 1, pageSize; all when not given) of the published articles whose title holds the keywords
                JsonObject query = request.json();
                String keywords = query.has("keywords") ? query.get("keywords").getAsString() : "";
                int number = query.has("pageNumber") ? query.get("pageNumber").getAsInt() : 1;
                int size = query.has("pageSize") ? query.get("pageSize").getAsInt() : Integer.MAX_VALUE;
                JsonArray page = new JsonArray();
                int n = 0;
                for (JsonElement e : data.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("isDeleted").getAsInt() == 0 && !keywords.isEmpty() && a.get("title").getAsString().contains(keywords)
                            && n++ >= (number - 1) * size && page.size() < size) {
                        page.add(listItem(a));
                    }
                }
                return StubServer.Response.json(ok(page));
            }
        });
        server.handle(CONTENT + "article-recomm/", request -> {
            synchronized (CommonEndpoints.class) {
                String rest = request.path.substring((CONTENT + "article-recomm/").length());
                if (rest.startsWith("getPreviousAndNext/")) {
                    String[] ids = rest.substring("getPreviousAndNext/".length()).split("/");
                    JsonObject current = article(ids[0]);
                    JsonObject answer = new JsonObject();
                    if (current != null) {
                        JsonObject previous = null;
                        boolean seen = false;
                        for (JsonElement e : data.getAsJsonArray("articles")) {
                            JsonObject a = e.getAsJsonObject();
                            boolean sameCategory = ids.length < 2 || ids[1].isEmpty()
                                    || ids[1].equals(a.has("categoryId") ? a.get("categoryId").getAsString() : "");
                            if (!sameCategory || a.get("isDeleted").getAsInt() == 1) {
                                continue;
                            }
                            if (a == current) {
                                seen = true;
                                if (previous != null) {
                                    answer.add("previous", listItem(previous));
                                }
                            } else if (seen) {
                                answer.add("next", listItem(a));
                                break;
                            } else {
                                previous = a;
                            }
                        }
                    }
                    return StubServer.Response.json(ok(answer));
                }
                if (rest.equals("list-index-article")) {
                    // a page (pageNumber from 1, pageSize) of the published articles of a category (id)
                    JsonObject query = request.json();
                    String category = query.has("id") ? query.get("id").getAsString() : "";
                    int number = query.has("pageNumber") ? query.get("pageNumber").getAsInt() : 1;
                    int size = query.has("pageSize") ? query.get("pageSize").getAsInt() : 10;
                    JsonArray page = new JsonArray();
                    int n = 0;
                    for (JsonElement e : data.getAsJsonArray("articles")) {
                        JsonObject a = e.getAsJsonObject();
                        if (a.get("isDeleted").getAsInt() == 0 && a.has("categoryId") && category.equals(a.get("categoryId").getAsString())
                                && n++ >= (number - 1) * size && page.size() < size) {
                            page.add(listItem(a));
                        }
                    }
                    return StubServer.Response.json(ok(page));
                }
                if (rest.startsWith("related/")) {
                    // the other published articles of the category of the recommended article
                    JsonArray related = new JsonArray();
                    JsonObject of = null;
                    for (JsonElement e : data.getAsJsonArray("articles")) {
                        JsonObject a = e.getAsJsonObject();
                        if (a.has("articleRecommendId") && a.get("articleRecommendId").getAsString().equals(last(rest))) {
                            of = a;
                        }
                    }
                    for (JsonElement e : of == null ? new JsonArray() : data.getAsJsonArray("articles")) {
                        JsonObject a = e.getAsJsonObject();
                        if (a != of && a.get("isDeleted").getAsInt() == 0 && a.has("categoryId")
                                && a.get("categoryId").getAsString().equals(of.get("categoryId").getAsString())) {
                            related.add(listItem(a));
                        }
                    }
                    return StubServer.Response.json(ok(related));
                }
                JsonObject a = article(rest);
                if (a == null) {
                    return StubServer.Response.json(ok(com.google.gson.JsonNull.INSTANCE));
                }
                a.addProperty("accessCount", a.has("accessCount") ? a.get("accessCount").getAsInt() + 1 : 1);
                JsonObject answer = a.deepCopy();
                // in the reader's favourites (the favourite service keeps them per signed-in user)
                JsonObject reader = user(request) == null ? null : AccountEndpoints.sessionUser(user(request));
                boolean favorite = false;
                for (JsonObject f : reader == null ? new ArrayList<JsonObject>() : ContentEndpoints.favoritesOf(reader.get("userId").getAsString())) {
                    favorite |= f.get("resourceId").getAsString().equals(rest);
                }
                answer.addProperty("favorite", favorite);
                return StubServer.Response.json(ok(answer));
            }
        });
        server.handle(CONTENT + "comments/config", request -> StubServer.Response.json(ok(data.get("commentConfig"))));
        server.handle(CONTENT + "comments/count/", request -> {
            synchronized (CommonEndpoints.class) {
                return StubServer.Response.json(ok(new com.google.gson.JsonPrimitive(commentCount(last(request.path)))));
            }
        });
        server.handle(CONTENT + "comments/list", request -> {
            synchronized (CommonEndpoints.class) {
                JsonObject query = request.json();
                String id = query.has("id") ? query.get("id").getAsString() : "";
                long before = query.has("lastdate") ? query.get("lastdate").getAsLong() : 0;
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement c : data.getAsJsonArray("comments")) {
                    JsonObject comment = c.getAsJsonObject();
                    if (comment.get("resourceId").getAsString().equals(id)
                            && (before == 0 || comment.get("lastdate").getAsLong() < before)) {
                        mine.add(comment);
                    }
                }
                mine.sort((x, y) -> Long.compare(y.get("lastdate").getAsLong(), x.get("lastdate").getAsLong()));
                JsonArray page = new JsonArray();
                for (int i = 0; i < mine.size() && i < 10; i++) {
                    page.add(mine.get(i));
                }
                return StubServer.Response.json(ok(page));
            }
        });
        server.handle(CONTENT + "comments/create", request -> {
            synchronized (CommonEndpoints.class) {
                String user = user(request);
                JsonObject body = request.json();
                if (user == null) {
                    return StubServer.Response.json(fail("401", "请先登录"));
                }
                String content = body.has("content") ? body.get("content").getAsString().trim() : "";
                if (content.isEmpty() || !body.has("resourceId") || article(body.get("resourceId").getAsString()) == null) {
                    return StubServer.Response.json(fail("400", "评论内容或文章不存在"));
                }
                JsonObject comment = new JsonObject();
                JsonArray comments = data.getAsJsonArray("comments");
                comment.addProperty("id", "c" + (comments.size() + 1));
                comment.addProperty("resourceId", body.get("resourceId").getAsString());
                JsonObject writer = AccountEndpoints.sessionUser(user);
                comment.addProperty("userName", writer != null && writer.has("nickname") ? writer.get("nickname").getAsString() : user);
                comment.addProperty("content", content);
                comment.addProperty("createTimeStr", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
                comment.addProperty("lastdate", System.currentTimeMillis());
                comments.add(comment);
                return StubServer.Response.json(ok(new com.google.gson.JsonPrimitive(true)));
            }
        });
        for (final String action : new String[]{"create", "cancel", "count", "is-praised"}) {
            server.handle(CONTENT + "praises/" + action, request -> {
                synchronized (CommonEndpoints.class) {
                    JsonObject body = request.json();
                    String id = body.has("resourceId") ? body.get("resourceId").getAsString() : "";
                    JsonArray likes = praisesOf(id);
                    if (action.equals("count")) {
                        return StubServer.Response.json(ok(new com.google.gson.JsonPrimitive(likes.size())));
                    }
                    String user = user(request);
                    if (user == null) {
                        return StubServer.Response.json(action.equals("is-praised") ? ok(new com.google.gson.JsonPrimitive(false))
                                : fail("401", "请先登录"));
                    }
                    com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(user);
                    if (action.equals("is-praised")) {
                        return StubServer.Response.json(ok(new com.google.gson.JsonPrimitive(likes.contains(me))));
                    }
                    boolean changed;
                    if (action.equals("create")) {
                        changed = !likes.contains(me);
                        if (changed) {
                            likes.add(me);
                        }
                    } else {
                        changed = likes.remove(me);
                    }
                    return StubServer.Response.json(ok(new com.google.gson.JsonPrimitive(changed)));
                }
            });
        }
    }

    static void install(StubServer server) {
        data = StubServer.seed("common");
        installContent(server);
        server.handle("/tongplatform/base/user-info/v1/event/", request -> {
            if (!"POST".equals(request.method)) {
                return StubServer.Response.status(405, "POST only");
            }
            JsonObject event = request.json();
            if (!event.has("eventType")) {
                return StubServer.Response.json(fail("400", "eventType missing"));
            }
            EVENTS.add(event);
            return StubServer.Response.json(ok(new com.google.gson.JsonPrimitive(EVENTS.size())));
        });
        StubServer.Handler upload = request -> {
            List<Part> parts = Part.parse(request);
            if (parts == null) {
                return StubServer.Response.json(fail("400", "multipart body expected"));
            }
            JsonArray stored = new JsonArray();
            for (Part part : parts) {
                if (part.fileName == null) {
                    continue;
                }
                String id = "f" + (FILES.size() + 1);
                FILES.put(id, part.content);
                FILE_NAMES.put(id, part.fileName);
                JsonObject file = new JsonObject();
                file.addProperty("fileId", id);
                file.addProperty("fileName", part.fileName);
                file.addProperty("filePath", "http://" + StubServer.HOST + ":" + StubServer.PORT + "/uploads/" + id);
                stored.add(file);
            }
            if (stored.size() == 0) {
                return StubServer.Response.json(fail("400", "no file in the request"));
            }
            return StubServer.Response.json(ok(stored));
        };
        server.handle("/zuul/tongplatform/common/third-party-extranet/v1/attachment/upload-files", upload);
        server.handle("/zuul/tongplatform/common/third-party-extranet/v1/attachment/upload-pics", upload);
        for (final String kind : new String[]{"article", "comment"}) {
            server.handle("/tongplatform/business/content/v1/report-types/" + kind,
                    request -> StubServer.Response.json(ok(data.getAsJsonObject("reportTypes").get(kind))));
            server.handle("/tongplatform/business/content/v1/reports/" + kind, request -> {
                JsonObject report = request.json();
                if (!report.has("resourceId") || !report.has("reportType")) {
                    return StubServer.Response.json(fail("400", "resourceId and reportType are required"));
                }
                boolean known = false;
                for (JsonElement t : data.getAsJsonObject("reportTypes").getAsJsonArray(kind)) {
                    known |= t.getAsJsonObject().get("id").getAsInt() == report.get("reportType").getAsInt();
                }
                if (!known) {
                    return StubServer.Response.json(fail("400", "unknown report type"));
                }
                // one report per reader and resource: "kind:resourceId@user" (the user of the session, else its token)
                JsonObject reader = user(request) == null ? null : AccountEndpoints.sessionUser(user(request));
                String by = reader != null ? reader.get("userId").getAsString() : user(request);
                String key = kind + ":" + report.get("resourceId").getAsString() + (by == null ? "" : "@" + by);
                boolean first = REPORTS.putIfAbsent(key, report) == null;
                return StubServer.Response.json(ok(new com.google.gson.JsonPrimitive(first)));
            });
        }
        server.handle("/tongplatform/common/generalconfig/v1/app-resource-load/create-trigger", request -> {
            String sign = "t" + (TRIGGERS.size() + 1) + "-" + Long.toHexString(System.nanoTime());
            TRIGGERS.put(sign, request.json());
            JsonObject token = new JsonObject();
            token.addProperty("triggerSign", sign);
            return StubServer.Response.json(ok(token));
        });
        server.handle("/tongplatform/common/generalconfig/v1/app-resource-load/trigger/add-integral", request -> {
            JsonObject body = request.json();
            String sign = body.has("triggerSign") ? body.get("triggerSign").getAsString() : "";
            // the signed-in reader (the session's user) is credited the points of the resource type; a points push tells them
            JsonObject reader = user(request) == null ? null : AccountEndpoints.sessionUser(user(request));
            boolean granted;
            synchronized (POINTS) {
                granted = TRIGGERS.remove(sign) != null;
                if (granted) {
                    body.addProperty("userId", reader == null ? null : reader.get("userId").getAsString());
                    POINTS.add(body);
                }
            }
            int points = 0;
            for (JsonElement c : StartEndpoints.state.getAsJsonArray("pageStatistics")) {
                points = c.getAsJsonObject().get("resourceType").equals(body.get("resourceType")) ? c.getAsJsonObject().get("integral").getAsInt() : points;
            }
            if (granted && reader != null && points > 0) {
                int total = AccountEndpoints.credit(reader.get("userId").getAsString(), points);
                JsonObject push = new JsonObject();
                push.addProperty("_sbt_", "10036");
                push.addProperty("addIntegral", String.valueOf(points));
                push.addProperty("allIntegral", String.valueOf(total));
                push.addProperty("content", "阅读资讯");
                System.out.println("[stub server] points: +" + points + " for " + reader.get("userId").getAsString() + ", now " + total);
                com.igexin.sdk.PushManager.getInstance().deliver(push.toString().getBytes(StandardCharsets.UTF_8));
            }
            return StubServer.Response.json(ok(new com.google.gson.JsonPrimitive(granted)));
        });
        server.handle("/images/", request -> {
            JsonElement image = data.getAsJsonObject("images").get(request.path.substring("/images/".length()));
            return image == null ? StubServer.Response.status(404, "no such image")
                    : StubServer.Response.bytes("image/png", java.util.Base64.getDecoder().decode(image.getAsString()));
        });
        server.handle("/documents/", request -> {
            JsonObject doc = data.getAsJsonObject("documents").getAsJsonObject(request.path.substring("/documents/".length()));
            if (doc == null) {
                return StubServer.Response.status(404, "no such document");
            }
            StubServer.Response response = StubServer.Response.bytes(doc.get("type").getAsString(),
                    doc.get("content").getAsString().getBytes(StandardCharsets.ISO_8859_1.newEncoder().canEncode(doc.get("content").getAsString())
                            ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8));
            response.headers.put("Content-Disposition", "attachment; filename=" + java.net.URLEncoder.encode(doc.get("name").getAsString(), "UTF-8"));
            return response;
        });
        server.handle("/uploads/", request -> {
            byte[] content = FILES.get(request.path.substring("/uploads/".length()));
            return content == null ? StubServer.Response.status(404, "no such file")
                    : StubServer.Response.bytes("application/octet-stream", content);
        });
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        byte[] content;

        static List<Part> parse(StubServer.Request request) {
            String type = request.header("content-type");
            if (type == null || !type.startsWith("multipart/")) {
                return null;
            }
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            byte[] body = request.body;
            byte[] delimiter = boundary.getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, headerEnd);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.name = attribute(headers, "name");
                part.fileName = attribute(headers, "filename");
                int end = next - 2;
                part.content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(end, headerEnd + 4));
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static String attribute(String headers, String key) {
            int i = headers.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int s = i + key.length() + 4;
            return headers.substring(s, headers.indexOf('"', s));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
