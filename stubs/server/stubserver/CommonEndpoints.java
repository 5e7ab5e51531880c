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
    /** reports received: "article|comment:resourceId" -> the report */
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

    static void install(StubServer server) {
        data = StubServer.seed("common");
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
                String key = kind + ":" + report.get("resourceId").getAsString();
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
            boolean granted;
            synchronized (POINTS) {
                granted = TRIGGERS.remove(sign) != null;
                if (granted) {
                    POINTS.add(body);
                }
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
