/*
 * Part of the server replacement (see StubServer): the enterprise operator and agent paths, the material store and
 * the login codes that sites issued (scanned, confirmed once).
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
    private static final String STORE = "/tongplatform/base/user-info/v1/user/";
    private static final Map<String, JsonObject> materials = new LinkedHashMap<>();
    private static final Map<String, JsonObject> pictures = new LinkedHashMap<>();
    /** login code id -> the user who confirmed it */
    private static final Map<String, String> confirmedLogins = new LinkedHashMap<>();

    private MediaEndpoints() {
    }

    interface UserBody {
        StubServer.Response answer(JsonObject user) throws Exception;
    }

    static void install(StubServer server) {
        seed = StubServer.seed("media");
        reset();
        server.handle(STORE + "file-storage/list-category", r -> withUser(r, u -> ok(categories(u, str(r.json(), "keyword")))));
        server.handle(STORE + "file-storage/list", r -> withUser(r, u -> ok(page(materialRows(u, str(r.json(), "keyword")), r.json()))));
        server.handle(STORE + "file-storage/re-upload/", r -> withUser(r, u -> {
            JsonObject m = own(materials, u, r.path.substring((STORE + "file-storage/re-upload/").length()));
            return m == null ? fail("404", "材料不存在") : ok(new JsonPrimitive(true));
        }));
        server.handle(STORE + "file-storage/", r -> withUser(r, u -> material(u, r)));
        server.handle(STORE + "pic-storage/list", r -> withUser(r, u -> ok(page(pictureRows(u), r.json()))));
        server.handle(STORE + "pic-storage/picture", r -> withUser(r, u -> {
            for (String id : str(r.json(), "ids").split(",")) {
                if (own(pictures, u, id) != null) {
                    pictures.remove(id);
                }
            }
            return ok(new JsonPrimitive(true));
        }));
        server.handle("/materials/", r -> {
            JsonObject m;
            synchronized (MediaEndpoints.class) {
                m = materials.get(r.path.substring("/materials/".length()).replace(".pdf", ""));
            }
            return m == null ? StubServer.Response.status(404, "no such material") : StubServer.Response.bytes("application/pdf", pdf(m));
        });
        server.handle("/tongplatform/common/generalconfig/v1/scan-code-config/load", r -> ok(seed.get("scanCodeConfig")));
        server.handle("/tongplatform/business/gov-affairs/v1/third-login/scan/", r -> {
            JsonElement login = issuedLogin(r.path.substring("/tongplatform/business/gov-affairs/v1/third-login/scan/".length()));
            if (login == null) {
                return fail("2040109", "二维码已失效");
            }
            return r.header("token") == null || AccountEndpoints.sessionUser(r.header("token")) == null
                    ? fail("410001", "统一身份认证登录已失效") : ok(login);
        });
        server.handle("/tongplatform/base/user-sso/v1/scan-login/confirm", r -> withUser(r, u -> {
            String id = str(r.json(), "id");
            if (issuedLogin(id) == null) {
                return fail("2040109", "二维码已失效");
            }
            confirmedLogins.put(id, str(u, "userId"));
            return ok(new JsonPrimitive(true));
        }));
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
        materials.clear();
        pictures.clear();
        confirmedLogins.clear();
        for (JsonElement e : seed.getAsJsonArray("materials")) {
            materials.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("pictures")) {
            pictures.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
    }

    /** A login code a site issued (seed's scanLogins) and nobody confirmed yet: what the server knows of it, else null. */
    private static synchronized JsonElement issuedLogin(String id) {
        return confirmedLogins.containsKey(id) ? null : seed.getAsJsonObject("scanLogins").get(id);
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

    /** One page of rows: the page asked (pageNumber, from 1) or the rows after the lastdate cursor (0: the first). */
    private static JsonArray page(JsonArray rows, JsonObject request) {
        long cursor = request.has("pageNumber") ? (request.get("pageNumber").getAsLong() - 1) * PAGE_SIZE
                : request.has("lastdate") ? request.get("lastdate").getAsLong() : 0L;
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

    /** The materials this user holds, as listed. */
    public static synchronized JsonArray materialsOf(String userId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        return materialRows(user, "");
    }

    private static JsonObject own(Map<String, JsonObject> store, JsonObject user, String id) {
        JsonObject o = store.get(id);
        return o != null && str(o, "userId").equals(str(user, "userId")) ? o : null;
    }

    private static JsonArray categories(JsonObject user, String keyword) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (!str(row, "name").contains(keyword)) {
                continue;
            }
            boolean generated = false;
            for (JsonObject m : materials.values()) {
                generated |= str(m, "userId").equals(str(user, "userId")) && str(m, "categoryId").equals(str(row, "id"));
            }
            row.addProperty("generate", generated);
            rows.add(row);
        }
        return rows;
    }

    private static JsonArray materialRows(JsonObject user, String keyword) {
        JsonArray rows = new JsonArray();
        List<JsonObject> list = new ArrayList<>(materials.values());
        java.util.Collections.reverse(list);
        for (JsonObject m : list) {
            if (!str(m, "userId").equals(str(user, "userId")) || !str(m, "name").contains(keyword)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "categoryId", "createTimeStr"}) {
                row.addProperty(key, str(m, key));
            }
            int size = pdf(m).length;
            row.addProperty("status", 2);
            row.addProperty("fileId", str(m, "id"));
            row.addProperty("fileUrl", "http://" + StubServer.HOST + ":" + StubServer.PORT + "/materials/" + str(m, "id") + ".pdf");
            row.addProperty("fileSize", size);
            row.addProperty("fileSizeStr", String.format("%.1fK", size / 1024.0));
            rows.add(row);
        }
        return rows;
    }

    private static JsonArray pictureRows(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : pictures.values()) {
            if (str(p, "userId").equals(str(user, "userId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(p, "id"));
                row.addProperty("picUrl", str(p, "picUrl"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** POST: a new material made of uploaded pictures (they join the user's pictures); PUT: renamed; DELETE: gone. */
    private static StubServer.Response material(JsonObject user, StubServer.Request r) {
        String tail = r.path.substring((STORE + "file-storage/").length());
        if ("DELETE".equals(r.method)) {
            for (String id : tail.split(",")) {
                if (own(materials, user, id) == null) {
                    return fail("404", "材料不存在");
                }
            }
            for (String id : tail.split(",")) {
                materials.remove(id);
            }
            return ok(new JsonPrimitive(true));
        }
        JsonObject body = r.json();
        if ("PUT".equals(r.method)) {
            JsonObject m = own(materials, user, tail);
            if (m == null || str(body, "name").isEmpty()) {
                return fail(m == null ? "404" : "400", m == null ? "材料不存在" : "请输入材料名称");
            }
            m.addProperty("name", str(body, "name"));
            return ok(new JsonPrimitive(true));
        }
        JsonArray picIds = new JsonArray();
        for (String id : str(body, "picIds").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (CommonEndpoints.storedFile(id) == null && own(pictures, user, id) == null) {
                return fail("400", "图片不存在: " + id);
            }
            picIds.add(id);
            if (!pictures.containsKey(id)) {
                JsonObject picture = new JsonObject();
                picture.addProperty("id", id);
                picture.addProperty("userId", str(user, "userId"));
                picture.addProperty("picUrl", "http://" + StubServer.HOST + ":" + StubServer.PORT + "/uploads/" + id);
                pictures.put(id, picture);
            }
        }
        if (picIds.size() == 0 || str(body, "name").isEmpty()) {
            return fail("400", picIds.size() == 0 ? "请至少添加一张图片" : "请输入材料名称");
        }
        JsonObject m = new JsonObject();
        String id = "M" + (nextId++);
        m.addProperty("id", id);
        m.addProperty("userId", str(user, "userId"));
        m.addProperty("categoryId", str(body, "categoryId"));
        m.addProperty("name", str(body, "name"));
        m.add("picIds", picIds);
        m.addProperty("createTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        materials.put(id, m);
        return ok(new JsonPrimitive(id));
    }

    /** The material's document: a PDF with one page a JPEG picture it is made of (a blank page when it has none). */
    static byte[] pdf(JsonObject material) {
        List<byte[]> jpegs = new ArrayList<>();
        for (JsonElement id : material.getAsJsonArray("picIds")) {
            byte[] b = CommonEndpoints.storedFile(id.getAsString());
            if (b != null && b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
                jpegs.add(b);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int pages = Math.max(1, jpegs.size());
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i * 3).append(" 0 R ");
        }
        write(out, "%PDF-1.4\n");
        offsets.add(out.size());
        write(out, "1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n");
        offsets.add(out.size());
        write(out, "2 0 obj<</Type/Pages/Kids[" + kids + "]/Count " + pages + ">>endobj\n");
        for (int i = 0; i < pages; i++) {
            int page = 3 + i * 3;
            int[] size = jpegs.isEmpty() ? new int[]{595, 842} : jpegSize(jpegs.get(i));
            String draw = jpegs.isEmpty() ? "" : "q " + size[0] + " 0 0 " + size[1] + " 0 0 cm /Im Do Q";
            offsets.add(out.size());
            write(out, page + " 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + size[0] + " " + size[1] + "]/Contents " + (page + 1)
                    + " 0 R" + (jpegs.isEmpty() ? "" : "/Resources<</XObject<</Im " + (page + 2) + " 0 R>>>>") + ">>endobj\n");
            offsets.add(out.size());
            write(out, (page + 1) + " 0 obj<</Length " + draw.length() + ">>stream\n" + draw + "\nendstream endobj\n");
            offsets.add(out.size());
            if (jpegs.isEmpty()) {
                write(out, (page + 2) + " 0 obj null endobj\n");
            } else {
                byte[] jpeg = jpegs.get(i);
                write(out, (page + 2) + " 0 obj<</Type/XObject/Subtype/Image/Width " + size[0] + "/Height " + size[1]
                        + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/DCTDecode/Length " + jpeg.length + ">>stream\n");
                out.write(jpeg, 0, jpeg.length);
                write(out, "\nendstream endobj\n");
            }
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        write(out, table + "trailer<</Size " + (offsets.size() + 1) + "/Root 1 0 R>>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(java.io.ByteArrayOutputStream out, String text) {
        byte[] b = text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    /** Width and height from a JPEG's start-of-frame marker. */
    private static int[] jpegSize(byte[] b) {
        int i = 2;
        while (i + 9 < b.length) {
            int marker = b[i + 1] & 0xff;
            int length = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
            if (marker >= 0xc0 && marker <= 0xc3) {
                return new int[]{((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff), ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff)};
            }
            i += 2 + length;
        }
        return new int[]{595, 842};
    }

    /** Who confirmed the login code with this id (null: nobody yet). */
    public static synchronized String loginConfirmedBy(String id) {
        return confirmedLogins.get(id);
    }
}
