/*
 * Part of the server replacement (see StubServer): licence gateway services that only the evidence-record,
 * countersigning and licence-life screens call, answered inside the gateway's dispatch (LicenceGateway's SCREENS).
 * State in memory, seeded from data/licence-records.json: evidence records (存证) of a person (by ID number) or a
 * company, each with the chain entries its detail pages show (the theme's hash computed here), and those the gateway
 * stores as it authorises, entrusts or uses a licence; countersign files
 * and who is asked to sign them (by phone; a file's initiator names the signers, each then finds the file among the
 * materials waiting for them); and the licence-life services of each area.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class LicenceRecordScreens {
    private static final JsonObject SEED = StubServer.seed("licence-records");
    private static final JsonArray EVIDENCE = SEED.getAsJsonArray("evidence");
    private static final JsonObject FILES = SEED.getAsJsonObject("countersignFiles");
    /** Who is asked to sign which file: {fileId, phone, name, state (0 waiting, 1 signed, 2 failed), createTime}. */
    private static final JsonArray SIGNATURES = SEED.getAsJsonArray("signatures");

    private LicenceRecordScreens() {
    }

    /**
     * The web pages the seeds name on the gateway's host, built from what is stored: a form (its fields and a submit
     * that hands them to the app's bridge), a guide, a countersign file with its signers, a material's file.
     */
    static void install(StubServer server) {
        server.handle(LicenceGateway.PORT, "/forms/", r -> page(r, "/forms/", SEED.getAsJsonObject("forms"), LicenceRecordScreens::form));
        server.handle(LicenceGateway.PORT, "/life/", r -> page(r, "/life/", SEED.getAsJsonObject("guides"), LicenceRecordScreens::guide));
        server.handle(LicenceGateway.PORT, "/multisign/", r -> page(r, "", FILES, LicenceRecordScreens::countersign));
        server.handle(LicenceGateway.PORT, "/materials/", r -> page(r, "/materials/", null, LicenceRecordScreens::material));
    }

    /** The page of the stored item the path names (or, with no prefix, the fileId parameter), or none. */
    private static synchronized StubServer.Response page(StubServer.Request r, String prefix,
            JsonObject stored, java.util.function.BiFunction<String, JsonObject, String> body) {
        String name = prefix.isEmpty() ? String.valueOf(r.param("fileId")) : r.path.substring(prefix.length()).replaceAll("\\.\\w+$", "");
        JsonObject item = null;
        if (stored == null) {
            for (JsonElement m : LicenceGateway.materials) {
                item = text(m.getAsJsonObject(), "materialId").equals(name) ? m.getAsJsonObject() : item;
            }
        } else if (stored.has(name)) {
            item = stored.getAsJsonObject(name);
        }
        if (item == null) {
            return null;
        }
        String title = escape(text(item, stored == null || stored == FILES ? "materialName" : "title"));
        return StubServer.Response.bytes("text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body.apply(name, item) + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String form(String id, JsonObject form) {
        StringBuilder html = new StringBuilder("<form id=\"form\">");
        for (JsonElement field : form.getAsJsonArray("fields")) {
            html.append("<p><label>").append(escape(field.getAsString())).append(" <input name=\"").append(escape(field.getAsString()))
                    .append("\"></label></p>");
        }
        return html.append("<button type=\"button\" onclick=\"submitForm()\">提交</button></form><script>function submitForm(){"
                + "var v={},f=document.getElementById('form').elements;for(var i=0;i<f.length;i++){if(f[i].name){v[f[i].name]=f[i].value;}}"
                + "tosign.receive(JSON.stringify({commitStatus:0,materialId:'").append(id)
                .append("',transParams:JSON.stringify(v)}));}</script>").toString();
    }

    private static String guide(String name, JsonObject guide) {
        StringBuilder html = new StringBuilder();
        for (JsonElement i : guide.getAsJsonArray("items")) {
            html.append("<h2>").append(escape(text(i.getAsJsonObject(), "name"))).append("</h2><p>")
                    .append(escape(text(i.getAsJsonObject(), "text"))).append("</p>");
        }
        return html.toString();
    }

    private static String countersign(String fileId, JsonObject file) {
        StringBuilder html = new StringBuilder("<h2>会签人</h2><ul>");
        for (JsonElement s : SIGNATURES) {
            JsonObject signer = s.getAsJsonObject();
            if (text(signer, "fileId").equals(fileId)) {
                String state = text(signer, "state");
                html.append("<li>").append(escape(text(signer, "name"))).append(" ").append(escape(text(signer, "phone"))).append(" ")
                        .append("1".equals(state) ? "已签署" : "2".equals(state) ? "签署失败" : "待签署").append("</li>");
            }
        }
        return html.append("</ul>").toString();
    }

    private static String material(String id, JsonObject material) {
        return "<p>材料编号：" + escape(id) + "</p><p>创建时间：" + escape(text(material, "createTime")) + "</p><p>更新时间："
                + escape(text(material, "updateTime")) + "</p>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static synchronized JsonElement serve(String path, StubServer.Request r, JsonObject user) {
        switch (path) {
            case "cunzheng/getPersonalList": return page(evidence("idCard", text(user, "idCard"), r.param("type")), r);
            case "cunzheng/getCompanyList": return page(evidence("companyId", company(r.param("companyId"), user), r.param("type")), r);
            case "cunzheng/getPersonalDetail": return entries(record(r, "idCard", text(user, "idCard")));
            case "cunzheng/getCompanyDetail": return entries(companyRecord(r, user));
            case "V1/material/putian/saveSignPerson": return saveSigners(r, user);
            case "V1/material/putian/queryPutianMaterialList": return waitingFor(user, r.param("materialName"));
            case "V1/material/putian/queryNotSignMaterialList": return toSign(r.param("fileId"), user);
            case "licenseLife/serviceList": return lifeServices(r.param("areaCode"));
            default: return null;
        }
    }

    // ---- evidence records ----

    /** The records of one holder (key: idCard or companyId) and list type, newest first. */
    private static JsonArray evidence(String key, String holder, String type) {
        JsonArray list = new JsonArray();
        for (int i = EVIDENCE.size() - 1; i >= 0; i--) {
            JsonObject record = EVIDENCE.get(i).getAsJsonObject();
            if (!holder.isEmpty() && text(record, key).equals(holder) && text(record, "type").equals(type)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"blockchainId", "title", "content", "occurrenceTime"}) {
                    row.addProperty(field, text(record, field));
                }
                row.addProperty("id", text(record, "blockchainId"));
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Stores the evidence record of a licence the gateway has authorised, entrusted or let be used: the holder (key
     * idCard or companyId), the list type (1 授权, 2 使用, 4 委托), the title and content the list shows, and one
     * chain entry naming the holder and the kind; the next read lists it first.
     */
    static synchronized void store(String type, String key, String holderId, String holderName, String title, String content, String kind) {
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        JsonObject entry = new JsonObject();
        entry.addProperty("evidenceTheme", title);
        entry.addProperty("evidenceTime", now);
        entry.addProperty("evidenceBlockId", "0x" + sha256(title + now + EVIDENCE.size()).substring(0, 6));
        entry.addProperty("evidenceRelevanceName", holderName);
        entry.addProperty("evidenceRelevanceId", holderId);
        entry.addProperty("evidenceTpye", "2");
        entry.addProperty("bizTypeCN", kind);
        entry.addProperty("dataType", "系统存证");
        JsonObject record = new JsonObject();
        record.addProperty("blockchainId", "BC-S" + (EVIDENCE.size() + 1));
        record.addProperty("type", type);
        record.addProperty(key, holderId);
        record.addProperty("title", title);
        record.addProperty("content", content);
        record.addProperty("occurrenceTime", now);
        JsonArray entries = new JsonArray();
        entries.add(entry);
        record.add("entries", entries);
        EVIDENCE.add(record);
    }

    /** The company of companyId when the user holds a role in it (legal person or administrator). */
    private static String company(String companyId, JsonObject user) {
        for (JsonElement role : LicenceAuthScreens.roles(user)) {
            if (!text(role.getAsJsonObject(), "companyId").isEmpty() && text(role.getAsJsonObject(), "companyId").equals(companyId)) {
                return companyId;
            }
        }
        throw new LicenceScreens.Refusal("1011", "您不是该企业的法定代表人或管理员");
    }

    private static JsonObject companyRecord(StubServer.Request r, JsonObject user) {
        JsonObject record = record(r, "companyId", null);
        company(text(record, "companyId"), user);
        return record;
    }

    /** The record the request's id and type name, held by holder (any company's when holder is null). */
    private static JsonObject record(StubServer.Request r, String key, String holder) {
        for (JsonElement e : EVIDENCE) {
            JsonObject record = e.getAsJsonObject();
            if (text(record, "blockchainId").equals(r.param("id")) && text(record, "type").equals(r.param("type"))
                    && !text(record, key).isEmpty() && (holder == null || text(record, key).equals(holder))) {
                return record;
            }
        }
        throw new LicenceScreens.Refusal("1", "未查询到该存证记录");
    }

    /** A record's chain entries, each with its theme's SHA-256 hash. */
    private static JsonObject entries(JsonObject record) {
        JsonArray list = new JsonArray();
        for (JsonElement e : record.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("blockchainId", text(record, "blockchainId"));
            entry.addProperty("hashAlgorithm", "SHA-256");
            entry.addProperty("evidenceThemeHash", sha256(text(entry, "evidenceTheme")));
            list.add(entry);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("total", list.size());
        detail.add("list", list);
        return detail;
    }

    /** One page (page from 1, pageSize rows); an empty page is the gateway's "no data" status 1. */
    private static JsonArray page(JsonArray all, StubServer.Request r) {
        int page = number(r.param("page"), 1);
        int size = number(r.param("pageSize"), 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && list.size() < size; i++) {
            list.add(all.get(i));
        }
        if (list.size() == 0) {
            throw new LicenceScreens.Refusal("1", "暂无存证记录");
        }
        return list;
    }

    // ---- countersigning ----

    /**
     * The file's initiator names the signers (signUserListJson: [{phone, name}], empty for none) and whether they
     * sign it themselves; each is asked to sign it. A file the gateway doesn't hold is answered result false.
     */
    private static JsonObject saveSigners(StubServer.Request r, JsonObject user) {
        JsonObject answer = new JsonObject();
        JsonArray states = new JsonArray();
        JsonObject file = FILES.has(String.valueOf(r.param("fileId"))) ? FILES.getAsJsonObject(r.param("fileId")) : null;
        answer.addProperty("result", file != null);
        answer.add("signState", states);
        if (file == null) {
            return answer;
        }
        JsonArray signers = new JsonArray();
        String list = String.valueOf(r.param("signUserListJson")).trim();
        if (list.startsWith("[")) {
            signers = new JsonParser().parse(list).getAsJsonArray();
        }
        if ("true".equals(r.param("signMyself"))) {
            JsonObject self = new JsonObject();
            self.addProperty("phone", text(user, "userPhone"));
            self.addProperty("name", text(user, "userName"));
            signers.add(self);
        }
        for (JsonElement s : signers) {
            JsonObject signer = s.getAsJsonObject();
            if (text(signer, "phone").isEmpty() || signature(r.param("fileId"), text(signer, "phone")) != null) {
                continue;
            }
            JsonObject signature = new JsonObject();
            signature.addProperty("fileId", r.param("fileId"));
            signature.addProperty("phone", text(signer, "phone"));
            signature.addProperty("name", text(signer, "name"));
            signature.addProperty("state", "0");
            signature.addProperty("createTime", LicenceMaterialScreens.now());
            SIGNATURES.add(signature);
            JsonObject state = new JsonObject();
            state.addProperty("materialId", r.param("fileId"));
            state.addProperty("materialName", text(file, "materialName"));
            state.addProperty("phone", text(signer, "phone"));
            state.addProperty("name", text(signer, "name"));
            state.addProperty("state", "0");
            states.add(state);
        }
        return answer;
    }

    private static JsonObject signature(String fileId, String phone) {
        for (JsonElement s : SIGNATURES) {
            JsonObject signature = s.getAsJsonObject();
            if (text(signature, "fileId").equals(fileId) && text(signature, "phone").equals(phone)) {
                return signature;
            }
        }
        return null;
    }

    /** The files the user (by phone) is asked to sign, newest first, whose name holds the fragment. */
    private static JsonArray waitingFor(JsonObject user, String nameFragment) {
        JsonArray list = new JsonArray();
        for (int i = SIGNATURES.size() - 1; i >= 0; i--) {
            JsonObject signature = SIGNATURES.get(i).getAsJsonObject();
            String name = text(FILES.getAsJsonObject(text(signature, "fileId")), "materialName");
            if (!text(user, "userPhone").isEmpty() && text(signature, "phone").equals(text(user, "userPhone"))
                    && (nameFragment == null || name.contains(nameFragment))) {
                JsonObject row = new JsonObject();
                row.addProperty("materialId", text(signature, "fileId"));
                row.addProperty("materialName", name);
                row.addProperty("createTime", text(signature, "createTime"));
                row.addProperty("state", text(signature, "state"));
                list.add(row);
            }
        }
        return list;
    }

    /** The signing page of a file the user has yet to sign. */
    private static JsonObject toSign(String fileId, JsonObject user) {
        JsonObject signature = signature(fileId, text(user, "userPhone"));
        if (signature == null || text(user, "userPhone").isEmpty() || "1".equals(text(signature, "state"))) {
            throw new LicenceScreens.Refusal("1009", "未查询到待签署的材料");
        }
        JsonObject page = new JsonObject();
        page.addProperty("fileId", fileId);
        page.addProperty("url", text(FILES.getAsJsonObject(fileId), "url"));
        return page;
    }

    // ---- licence life ----

    /** The area's licence-life services in their order. */
    private static JsonObject lifeServices(String areaCode) {
        java.util.List<JsonObject> services = new java.util.ArrayList<>();
        for (JsonElement s : SEED.getAsJsonArray("lifeServices")) {
            if (text(s.getAsJsonObject(), "areaCode").equals(areaCode)) {
                services.add(s.getAsJsonObject());
            }
        }
        services.sort(java.util.Comparator.comparingDouble(s -> Double.parseDouble(text(s, "serviceOrder"))));
        JsonArray list = new JsonArray();
        services.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("areaCode", areaCode);
        answer.add("serviceList", list);
        return answer;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Math.max(1, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
