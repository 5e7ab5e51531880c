/*
 * Part of the server replacement (see StubServer): licence gateway services that only the licence detail screens
 * call, answered inside the gateway's dispatch (LicenceGateway hands on the paths it has no case for). The
 * licence's pictures (their file list, and the pictures themselves on the photo gateway, plain HTTP on port 80);
 * where a licence was used (footprint details and usage tracks); proof applications (证明: the catalogue of an
 * area, its conditions and form, the application, its progress and the holder's list); corrections of a licence
 * (纠错: the request with its photos, its progress, seen by the licence as under review) and supplements (补证: the
 * catalogue and issuing units of an area, the request, its progress and the holder's list). Seeded from
 * data/licence-detail.json: the licences' picture, surface and service attributes (merged into the gateway's own
 * licences), a licence QR code a holder made earlier, the applications licences are used for, and the catalogues.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class LicenceDetailScreens {
    static final int PHOTO_PORT = 80;
    static final String PHOTO_BASE = "/gateway/license/";
    private static final String PHOTO_URL = "http://photo.licence-gateway.example" + PHOTO_BASE + "image?fileId=";

    private static final JsonObject SEED = StubServer.seed("licence-detail");
    /** The gateway's state: its users, licences and footprints. */
    private static JsonObject gateway = new JsonObject();
    /** Pictures sent with corrections and supplements: fileId -> the picture's bytes. */
    private static final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private static final Map<String, JsonObject> proofs = new LinkedHashMap<>();
    private static final Map<String, JsonObject> corrections = new LinkedHashMap<>();
    private static final Map<String, JsonObject> supplements = new LinkedHashMap<>();

    private LicenceDetailScreens() {
    }

    /**
     * Joins the gateway: its licences get their picture, surface and service attributes, its footprints the time
     * of the use they record, its QR codes the seeded ones, and the photo gateway is served.
     */
    static void install(StubServer server, JsonObject gatewayState, Map<String, String> qrCodes) throws IOException {
        gateway = gatewayState;
        for (JsonElement l : gateway.getAsJsonArray("licences")) {
            JsonObject licence = l.getAsJsonObject();
            JsonObject extra = SEED.getAsJsonObject("licences").getAsJsonObject(text(licence, "licenseId"));
            for (Map.Entry<String, JsonElement> e : extra == null ? new JsonObject().entrySet() : extra.entrySet()) {
                licence.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        for (JsonElement f : gateway.getAsJsonArray("footprints")) {
            f.getAsJsonObject().addProperty("authorizedTime", text(f.getAsJsonObject(), "createTime"));
        }
        for (Map.Entry<String, JsonElement> code : SEED.getAsJsonObject("qrCodes").entrySet()) {
            qrCodes.put(code.getKey(), code.getValue().getAsString());
        }
        server.listen(PHOTO_PORT);
        server.handle(PHOTO_PORT, PHOTO_BASE, LicenceDetailScreens::picture);
    }

    /** The answer to a detail screen's service for user, or null when path names none. */
    static JsonElement serve(String path, StubServer.Request r, JsonObject user) {
        switch (path) {
            case "license/getLicenseById":
            case "license/certificate/imageList": return pictures(own(user, r.param("licenseId")));
            case "license/image": return new JsonPrimitive(watermarked(user, r.param("fileId")));
            case "licenseCollection/updateHideFlag": return hide(own(user, r.param("licenseId")), r.param("hideFlag"));
            case "footprint/authorize/detail": return footprintDetail(user, r.param("id"));
            case "footprint/license/list": return page(managed(user, r.param("licenseId")), r);
            case "track/getLicenseTracks":
            case "track/getLicenseFootprints":
            case "track/getTracksByLocation": return tracks(r, user, text(user, "idCard"));
            case "track/getTracksByIdCard": return tracks(r, user, r.param("idCard"));
            case "license/prove/getCatalogList": return catalogue("proofCatalogues", r.param("areaCode"), "");
            case "license/prove/getApplyRequirement": return conditions(r.param("keyword"));
            case "license/prove/getCatalogInfo": return proofForm(r.param("proveId"));
            case "license/prove/submit": return new JsonPrimitive(applyForProof(r, user));
            case "proof/applyList": return page(applications(proofs, user, r.param("holderCode")), r);
            case "proof/applyProcessInfo": return progress(proofs, user, r.param("recordId"));
            case "license/prove/searchProgress": return proofSteps(progress(proofs, user, r.param("proveApplyId")));
            case "license/getMissProcess": return proofSteps(missingLicence(user, r.param("id")));
            case "correct/submitApply": return new JsonPrimitive(correct(r, user));
            case "correct/applyProcessInfo": return progress(corrections, user, r.param("recordId"));
            case "supplement/catalogList": return supplementCatalogue(r);
            case "license/getIssueDeptList": return issuingUnits(r.param("areaCode"), "", r.param("searchVal"));
            case "supplement/submitApply": return new JsonPrimitive(supplement(r, user));
            case "supplement/applyList": return page(applications(supplements, user, r.param("holderCode")), r);
            case "supplement/applyProcessInfo": return progress(supplements, user, r.param("recordId"));
            default: return null;
        }
    }

    /** The licence user holds with this id; refused for any other. */
    private static JsonObject own(JsonObject user, String licenseId) {
        for (JsonElement l : gateway.getAsJsonArray("licences")) {
            JsonObject licence = l.getAsJsonObject();
            if (text(licence, "licenseId").equals(licenseId) && !text(user, "idCard").isEmpty()
                    && text(user, "idCard").equals(text(licence, "holderCode"))) {
                return licence;
            }
        }
        throw new LicenceScreens.Refusal("1003", "未查询到该证照");
    }

    private static JsonObject pictures(JsonObject licence) {
        JsonObject answer = new JsonObject();
        answer.addProperty("licenseIds", text(licence, "licenseId"));
        answer.addProperty("licenseName", text(licence, "licenseName"));
        answer.addProperty("areaCode", text(licence, "areaCode"));
        answer.addProperty("route", text(licence, "souceSystem"));
        answer.add("fileIdList", licence.has("fileIds") ? licence.get("fileIds").deepCopy() : new JsonArray());
        return answer;
    }

    /** A picture of the user's own licence as Base64, the watermark given. */
    private static String watermarked(JsonObject user, String fileId) {
        for (JsonElement l : gateway.getAsJsonArray("licences")) {
            JsonObject licence = l.getAsJsonObject();
            if (licence.has("fileIds") && licence.getAsJsonArray("fileIds").contains(new JsonPrimitive(String.valueOf(fileId)))) {
                own(user, text(licence, "licenseId"));
                return Base64.getEncoder().encodeToString(image(fileId));
            }
        }
        throw new LicenceScreens.Refusal("1003", "未查询到该图片");
    }

    /** The photo gateway: a licence's picture, or one sent with a request, by its file id. */
    private static StubServer.Response picture(StubServer.Request r) throws IOException {
        String fileId = String.valueOf(r.param("fileId"));
        if (uploads.containsKey(fileId)) {
            return StubServer.Response.bytes("image/jpeg", uploads.get(fileId));
        }
        for (JsonElement l : gateway.getAsJsonArray("licences")) {
            JsonObject licence = l.getAsJsonObject();
            if (licence.has("fileIds") && licence.getAsJsonArray("fileIds").contains(new JsonPrimitive(fileId))) {
                return StubServer.Response.bytes("image/png", image(fileId));
            }
        }
        return StubServer.Response.status(404, "no picture " + fileId);
    }

    /** A stored licence picture: a plain card in the colour the file id gives. */
    private static byte[] image(String fileId) {
        BufferedImage card = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        int colour = 0x3070b0 + (fileId.hashCode() & 0x3f3f3f);
        for (int x = 0; x < card.getWidth(); x++) {
            for (int y = 0; y < card.getHeight(); y++) {
                card.setRGB(x, y, x < 8 || y < 8 || x >= card.getWidth() - 8 || y >= card.getHeight() - 8 ? 0xffffff : colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(card, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static JsonObject hide(JsonObject licence, String hideFlag) {
        licence.addProperty("hideFlag", "1".equals(hideFlag) ? "1" : "0");
        JsonObject answer = new JsonObject();
        answer.addProperty("hideFlag", text(licence, "hideFlag"));
        return answer;
    }

    /** What was done to the user's licence or material (issued, changed, voided, expired; made, deleted), newest first. */
    private static JsonArray managed(JsonObject user, String id) {
        boolean material = false;
        for (JsonElement m : LicenceGateway.materials) {
            material |= text(m.getAsJsonObject(), "materialId").equals(id) && text(m.getAsJsonObject(), "userId").equals(text(user, "userId"));
        }
        if (!material) {
            own(user, id);
        }
        JsonArray records = new JsonArray();
        for (JsonElement m : SEED.getAsJsonArray("manageRecords")) {
            if (text(m.getAsJsonObject(), "licenseId").equals(id)) {
                records.add(m.deepCopy());
            }
        }
        return records;
    }

    /** One use of the user's licence: what it was used for, when, how, with what result. */
    private static JsonObject footprintDetail(JsonObject user, String id) {
        for (JsonElement f : gateway.getAsJsonArray("footprints")) {
            JsonObject footprint = f.getAsJsonObject();
            if (text(footprint, "id").equals(id) && text(footprint, "idCard").equals(text(user, "idCard"))) {
                JsonObject licence = own(user, text(footprint, "licenseId"));
                JsonObject application = SEED.getAsJsonObject("applications").getAsJsonObject(text(footprint, "applicationId"));
                JsonObject detail = new JsonObject();
                detail.addProperty("id", id);
                detail.addProperty("authorizedSourceName", text(licence, "licenseName"));
                detail.addProperty("authorizedTime", text(footprint, "createTime"));
                detail.addProperty("authorizedCause", text(footprint, "content"));
                detail.addProperty("authorizedLevelForNew", "0");
                detail.addProperty("authorizedResultCodeForNew", "0");
                if (application != null) {
                    detail.addProperty("authorizedRelevanceTargetName", text(application, "name"));
                    detail.addProperty("authorizedRelevanceTargetId", text(application, "code"));
                    detail.addProperty("authorizedWayForNew", "1");
                    detail.addProperty("authorizedWayForNewValue", text(application, "way"));
                }
                return detail;
            }
        }
        throw new LicenceScreens.Refusal("1004", "未查询到该足迹");
    }

    /** The uses of one of the user's licences (applicationId), newest first, one page. */
    private static JsonArray tracks(StubServer.Request r, JsonObject user, String idCard) {
        if (!text(user, "idCard").equals(idCard)) {
            throw new LicenceScreens.Refusal("1006", "无权查询该用户的足迹");
        }
        String licenseId = r.param("applicationId");
        own(user, licenseId);
        JsonArray list = new JsonArray();
        JsonArray footprints = gateway.getAsJsonArray("footprints");
        for (int i = footprints.size() - 1; i >= 0; i--) {
            JsonObject footprint = footprints.get(i).getAsJsonObject();
            if (text(footprint, "licenseId").equals(licenseId) && text(footprint, "idCard").equals(idCard)) {
                JsonObject track = footprint.deepCopy();
                track.addProperty("authorizedTime", text(footprint, "createTime"));
                list.add(track);
            }
        }
        return page(list, r);
    }

    /** The catalogue entries of an area: the city's and its districts' (areaCode "350100" takes "3501..."). */
    private static JsonArray catalogue(String name, String areaCode, String licenseName) {
        String prefix = String.valueOf(areaCode).replaceAll("0+$", "");
        JsonArray list = new JsonArray();
        for (JsonElement c : SEED.getAsJsonArray(name)) {
            JsonObject entry = c.getAsJsonObject();
            if (!prefix.isEmpty() && text(entry, "areaCode").startsWith(prefix) && text(entry, "licenseName").contains(licenseName)) {
                JsonObject shown = entry.deepCopy();
                shown.remove("material");
                shown.remove("conditions");
                shown.remove("units");
                list.add(shown);
            }
        }
        return list;
    }

    private static JsonObject catalogueEntry(String name, String catalogId) {
        for (JsonElement c : SEED.getAsJsonArray(name)) {
            if (text(c.getAsJsonObject(), "catalogId").equals(catalogId)) {
                return c.getAsJsonObject();
            }
        }
        throw new LicenceScreens.Refusal("1007", "未查询到该目录");
    }

    private static JsonArray conditions(String catalogId) {
        JsonArray list = new JsonArray();
        for (JsonElement condition : catalogueEntry("proofCatalogues", catalogId).getAsJsonArray("conditions")) {
            JsonObject item = new JsonObject();
            item.add("value", condition);
            list.add(item);
        }
        return list;
    }

    private static JsonObject proofForm(String catalogId) {
        JsonObject entry = catalogueEntry("proofCatalogues", catalogId);
        JsonObject form = new JsonObject();
        form.addProperty("catalogId", catalogId);
        form.addProperty("catalogName", text(entry, "licenseName"));
        form.addProperty("isRouting", text(entry, "isRouting"));
        form.add("material", entry.get("material").deepCopy());
        return form;
    }

    /**
     * A proof application: the holder is the user, every required field of the catalogue's form is filled
     * (materialJson holds one list a key, one entry a field). Catalogues reviewed by machine (realTime "0") issue
     * the proof at once; the others wait for a clerk.
     */
    private static String applyForProof(StubServer.Request r, JsonObject user) {
        JsonObject entry = catalogueEntry("proofCatalogues", r.param("catalogId"));
        holderIsUser(user, r.param("holderCode"));
        JsonObject filled;
        try {
            filled = new JsonParser().parse(String.valueOf(r.param("materialJson"))).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new LicenceScreens.Refusal("1008", "申请材料格式错误");
        }
        JsonArray fields = entry.getAsJsonArray("material");
        StringBuilder reason = new StringBuilder();
        for (int i = 0; i < fields.size(); i++) {
            JsonObject field = fields.get(i).getAsJsonObject();
            String value = filled.has("value") && filled.getAsJsonArray("value").size() > i
                    && !filled.getAsJsonArray("value").get(i).isJsonNull() ? filled.getAsJsonArray("value").get(i).getAsString().trim() : "";
            if ("1".equals(text(field, "require")) && value.isEmpty()) {
                throw new LicenceScreens.Refusal("1008", "请输入" + text(field, "chName"));
            }
            reason.append(reason.length() == 0 || value.isEmpty() ? "" : "；").append(value.isEmpty() ? "" : text(field, "chName") + "：" + value);
        }
        boolean issued = "0".equals(text(entry, "realTime"));
        JsonObject application = record(proofs, "P-", user);
        application.addProperty("proveApplyId", text(application, "id"));
        application.addProperty("catalogId", text(entry, "catalogId"));
        application.addProperty("proveName", text(entry, "licenseName"));
        application.addProperty("dept", text(entry, "issueUnitname"));
        application.addProperty("Dept", text(entry, "issueUnitname"));
        application.addProperty("remark", reason.toString());
        audit(application, issued ? "3" : "1", issued ? "已出具" : "处理中", issued ? "证明已出具" : "已提交至" + text(entry, "issueUnitname") + "审核");
        return text(application, "id");
    }

    /** A correction of the user's own licence, with its photos; the licence is under review until a clerk decides. */
    private static String correct(StubServer.Request r, JsonObject user) {
        JsonObject licence = own(user, r.param("licenseId"));
        if (empty(r.param("remark")) || empty(r.param("imgBase64"))) {
            throw new LicenceScreens.Refusal("1008", "请填写纠错说明并上传证照照片");
        }
        JsonObject correction = record(corrections, "C-", user);
        correction.addProperty("licenseId", text(licence, "licenseId"));
        correction.addProperty("certificateName", text(licence, "licenseName"));
        correction.addProperty("certificateNumber", text(licence, "licenseNumber"));
        correction.addProperty("certificateIdentifier", text(licence, "licenseId"));
        correction.addProperty("sourceCertificateTypeCode", String.valueOf(r.param("sourceLicenseTypeCode")));
        correction.addProperty("handleUnitName", text(licence, "dept"));
        correction.addProperty("telphone", String.valueOf(r.param("phone")));
        correction.addProperty("updateInfo", r.param("remark").trim());
        correction.addProperty("licenseFile", store(r.param("imgBase64")));
        audit(correction, "1", "待审核", "");
        licence.addProperty("isView", "0");
        licence.addProperty("isFinish", "3");
        licence.addProperty("recordId", text(correction, "id"));
        return text(correction, "id");
    }

    /** The supplement catalogue of an area: licence names ("1", by a name fragment), or one licence's issuing units. */
    private static JsonArray supplementCatalogue(StubServer.Request r) {
        if ("2".equals(r.param("licenseNameIsRex"))) {
            return issuingUnits(r.param("areaCode"), String.valueOf(r.param("licenseName")), String.valueOf(r.param("deptNameRex")));
        }
        return catalogue("supplementCatalogues", r.param("areaCode"), String.valueOf(r.param("licenseName")));
    }

    private static JsonArray issuingUnits(String areaCode, String licenseName, String deptName) {
        JsonArray units = new JsonArray();
        String prefix = String.valueOf(areaCode).replaceAll("0+$", "");
        for (JsonElement c : SEED.getAsJsonArray("supplementCatalogues")) {
            JsonObject entry = c.getAsJsonObject();
            if (prefix.isEmpty() || !text(entry, "areaCode").startsWith(prefix)
                    || !licenseName.isEmpty() && !text(entry, "licenseName").equals(licenseName)) {
                continue;
            }
            for (JsonElement u : entry.getAsJsonArray("units")) {
                JsonObject unit = u.getAsJsonObject().deepCopy();
                if (text(unit, "deptName").contains(deptName == null ? "" : deptName)) {
                    unit.addProperty("issueName", text(unit, "deptName"));
                    unit.addProperty("catalogId", text(entry, "catalogId"));
                    unit.addProperty("licenseName", text(entry, "licenseName"));
                    units.add(unit);
                }
            }
        }
        return units;
    }

    /** A request for a licence the holder has on paper only (补证): a licence of the area's catalogue, with photos. */
    private static String supplement(StubServer.Request r, JsonObject user) {
        JsonObject entry = catalogueEntry("supplementCatalogues", r.param("catalogId"));
        holderIsUser(user, r.param("holderCode"));
        if (empty(r.param("imgBase64"))) {
            throw new LicenceScreens.Refusal("1008", "请上传证照照片");
        }
        JsonObject supplement = record(supplements, "S-", user);
        supplement.addProperty("catalogId", text(entry, "catalogId"));
        supplement.addProperty("certificateName", text(entry, "licenseName"));
        supplement.addProperty("certificateNumber", String.valueOf(r.param("licenseNumber")));
        supplement.addProperty("handleUnitName", empty(r.param("handleUnitName")) ? "" : r.param("handleUnitName"));
        supplement.addProperty("areaCode", String.valueOf(r.param("areaCode")));
        supplement.addProperty("telphone", String.valueOf(r.param("phone")));
        supplement.addProperty("licenseFile", store(r.param("imgBase64")));
        audit(supplement, "1", "处理中", "已提交至" + text(supplement, "handleUnitName") + "审核");
        return text(supplement, "id");
    }

    private static void holderIsUser(JsonObject user, String holderCode) {
        if (text(user, "idCard").isEmpty() || !text(user, "idCard").equals(holderCode)) {
            throw new LicenceScreens.Refusal("1006", "申请人须为本人");
        }
    }

    /** A new request of user's, stored under its id. */
    private static JsonObject record(Map<String, JsonObject> store, String prefix, JsonObject user) {
        JsonObject record = new JsonObject();
        String id = prefix + (store.size() + 1);
        record.addProperty("id", id);
        record.addProperty("userId", text(user, "userId"));
        record.addProperty("holder", text(user, "userName"));
        record.addProperty("userName", text(user, "userName"));
        record.addProperty("holderCode", text(user, "idCard"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        record.addProperty("createTime", now);
        record.addProperty("applyTime", now);
        store.put(id, record);
        return record;
    }

    /** Sets a request's state: status, its words, the clerk's note. */
    private static void audit(JsonObject record, String status, String words, String message) {
        record.addProperty("state", status);
        record.addProperty("stateKey", words);
        record.addProperty("applyStatus", status);
        record.addProperty("applyStatusCn", words);
        JsonObject audit = new JsonObject();
        audit.addProperty("applyTime", text(record, "applyTime"));
        audit.addProperty("applyStatus", status);
        audit.addProperty("applyStatusCn", words);
        audit.addProperty("auditMsg", message);
        audit.addProperty("auditTime", "3".equals(status) ? text(record, "applyTime") : "");
        record.add("auditRecord", audit);
    }

    /** Pictures sent as comma-separated Base64: stored, and their addresses on the photo gateway. */
    private static String store(String base64) {
        StringBuilder urls = new StringBuilder();
        for (String picture : base64.split(",")) {
            if (!picture.trim().isEmpty()) {
                String fileId = "UP-" + (uploads.size() + 1);
                uploads.put(fileId, Base64.getMimeDecoder().decode(picture.trim()));
                urls.append(urls.length() == 0 ? "" : ",").append(PHOTO_URL).append(fileId);
            }
        }
        return urls.toString();
    }

    /** The user's requests of one kind (their own ID number only), newest first. */
    private static JsonArray applications(Map<String, JsonObject> store, JsonObject user, String holderCode) {
        holderIsUser(user, holderCode);
        JsonArray list = new JsonArray();
        for (JsonObject record : store.values()) {
            if (text(record, "userId").equals(text(user, "userId"))) {
                list.add(record.deepCopy());
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return newestFirst;
    }

    private static JsonObject progress(Map<String, JsonObject> store, JsonObject user, String id) {
        JsonObject record = id == null ? null : store.get(id);
        if (record == null || !text(record, "userId").equals(text(user, "userId"))) {
            throw new LicenceScreens.Refusal("1004", "未查询到该申请");
        }
        return record.deepCopy();
    }

    /** The collection of a licence the user was missing (its licenseMissId), as a proof application. */
    private static JsonObject missingLicence(JsonObject user, String missId) {
        for (JsonElement l : gateway.getAsJsonArray("licences")) {
            JsonObject licence = l.getAsJsonObject();
            if (!empty(missId) && missId.equals(text(licence, "licenseMissId"))) {
                JsonObject record = own(user, text(licence, "licenseId")).deepCopy();
                audit(record, "3", "已归集", "证照已归集到您的证照库");
                return record;
            }
        }
        throw new LicenceScreens.Refusal("1004", "未查询到该申请");
    }

    /** A request's progress in three steps: submitted, reviewed, issued. */
    private static JsonObject proofSteps(JsonObject record) {
        JsonObject audit = record.getAsJsonObject("auditRecord");
        String status = text(audit, "applyStatus");
        JsonObject steps = new JsonObject();
        steps.add("step1", step("已提交", text(record, "applyTime")));
        steps.add("step2", step("3".equals(status) ? "审核通过" : "审核中", text(audit, "auditMsg")));
        steps.add("step3", step("3".equals(status) ? text(audit, "applyStatusCn") : "待出具", text(audit, "auditTime")));
        steps.addProperty("currStatus", status);
        steps.addProperty("licenseId", text(record, "licenseId"));
        steps.addProperty("remark", text(audit, "auditMsg"));
        return steps;
    }

    private static JsonObject step(String result, String detail) {
        JsonObject step = new JsonObject();
        step.addProperty("result", result);
        step.addProperty("detail", detail);
        return step;
    }

    /** One page of a list (page from 1, pageSize, all when absent). */
    private static JsonArray page(JsonArray all, StubServer.Request r) {
        int page = number(r.param("page"), 1);
        int size = number(r.param("pageSize"), Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        for (int i = (int) Math.min((long) (page - 1) * size, all.size()); i < all.size() && list.size() < size; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Math.max(1, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
