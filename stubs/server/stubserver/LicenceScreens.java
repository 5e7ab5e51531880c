/*
 * Part of the server replacement (see StubServer): licence gateway services that only the licence
 * screens call, answered inside the gateway's own dispatch (LicenceGateway hands on the paths it
 * has no case for): the material type catalogue (data/licence-screens.json), the random factor a
 * signature is made over, and licence authorisations (委托) — made from a signed entrust request,
 * shown to their holder or their target, revoked by their holder; and the public licence register
 * (公示): its licence types, a search by company name and the check of one licence's number and holder.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

final class LicenceScreens {
    private static final JsonObject SEED = StubServer.seed("licence-screens");
    /** Random factors given to each user, oldest first: each request gets its own, and a signed answer spends one. */
    private static final Map<String, java.util.Deque<String>> randomCodes = new LinkedHashMap<>();
    static final Map<String, JsonObject> authorisations = new LinkedHashMap<>();
    /** Face-to-face entrusts (no target) by id: an authorisation once their code's scanner becomes the target. */
    static final Map<String, JsonObject> faceToFace = new LinkedHashMap<>();
    /** The last face-to-face code's number: each code its own id, though a scan takes it out of faceToFace. */
    private static int faceToFaceIds = 0;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LicenceScreens() {
    }

    /** A refusal: the gateway's envelope with this status and message. */
    static final class Refusal extends RuntimeException {
        final String status;

        Refusal(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The answer to a screen service for user, or null when path names none; throws Refusal for a refused request. */
    static JsonElement serve(String path, StubServer.Request r, JsonObject user) {
        switch (path) {
            case "V1/material/getTypeList": return SEED.getAsJsonArray("materialTypes").deepCopy();
            case "common/makeRadomCode": return randomCode(user);
            case "V1/qrCode/makeCompanyAndPersonalAuthQrCode": return authorise(r, user);
            case "ecpservices/v1/company/cert/getAuthorizeDetail": return detail(own(r.param("id"), user, false));
            case "ecpservices/v1/company/cert/cancelAuthorize": return revokeAll(String.valueOf(r.param("id")), user);
            case "publicity/getLicensesType": return publicTypes(r.param("holderType"));
            case "publicity/publicityQuery": return published(r, "companyName");
            case "publicity/verifyQuery": return published(r, "holder");
            default: return null;
        }
    }

    private static JsonObject randomCode(JsonObject user) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            value.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        synchronized (randomCodes) {
            randomCodes.computeIfAbsent(text(user, "userId"), id -> new java.util.ArrayDeque<>()).add(value.toString());
        }
        JsonObject code = new JsonObject();
        code.addProperty("value", value.toString());
        code.addProperty("expireTime", 300);
        return code;
    }

    /** Spends one of the random factors the user was given; false when none is left. */
    static boolean spendRandomCode(JsonObject user) {
        synchronized (randomCodes) {
            java.util.Deque<String> given = randomCodes.get(text(user, "userId"));
            return given != null && given.poll() != null;
        }
    }

    /** Records the authorisation the signed entrust request describes; its QR content leads back to it. */
    private static JsonObject authorise(StubServer.Request r, JsonObject user) {
        if (!spendRandomCode(user)) {
            throw new Refusal("-305", "请先获取随机码再签名");
        }
        JsonObject entrust;
        try {
            entrust = new JsonParser().parse(String.valueOf(r.param("jsonData"))).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal("-305", "委托信息格式错误");
        }
        JsonObject target = entrust.has("entrustTarget") && entrust.get("entrustTarget").isJsonObject()
                ? entrust.getAsJsonObject("entrustTarget") : new JsonObject();
        // without a target (a face-to-face entrust code) it waits in faceToFace until its scanner becomes it (LicenceAuthScreens)
        if (text(entrust, "signatureValue").isEmpty() || text(entrust, "licenseIds").isEmpty() || entrust.has("entrustTarget")
                && (text(target, "targetUserName").isEmpty() && text(target, "targetCompanyName").isEmpty())) {
            throw new Refusal("-305", "委托信息不完整");
        }
        String id = entrust.has("entrustTarget") ? "A-" + (authorisations.size() + 1) : "F-" + (++faceToFaceIds);
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("owner", text(user, "userId"));
        record.addProperty("holder", text(user, "userName"));
        record.addProperty("holderIdcard", text(user, "idCard"));
        record.addProperty("licenseIds", text(entrust, "licenseIds"));
        record.addProperty("licenseNames", String.valueOf(r.param("licenseNames")));
        record.addProperty("useFor", text(entrust, "useFor"));
        record.addProperty("beginTime", text(entrust, "startDate"));
        record.addProperty("endTime", text(entrust, "endDate"));
        record.addProperty("targetName", text(target, "targetUserName").isEmpty()
                ? text(target, "targetCompanyName") : text(target, "targetUserName"));
        record.addProperty("targetIdcard", text(target, "targetUserIdcard"));
        record.addProperty("state", "1");
        (entrust.has("entrustTarget") ? authorisations : faceToFace).put(id, record);
        if (entrust.has("entrustTarget")) {
            recordEntrust(record);
        }
        JsonObject qr = new JsonObject();
        qr.addProperty("qrCodeContent", "LWB3" + id);
        return qr;
    }

    /** The holder's (a person's, or a company's) evidence record of an authorisation whose target is known. */
    static void recordEntrust(JsonObject record) {
        boolean company = !text(record, "companyId").isEmpty();
        LicenceRecordScreens.store("4", company ? "companyId" : "idCard", text(record, company ? "companyId" : "holderIdcard"),
                text(record, "holder"), text(record, "licenseNames") + "委托" + text(record, "targetName"),
                "您将" + text(record, "licenseNames") + "委托给" + text(record, "targetName") + "，用于" + text(record, "useFor"), "证照委托");
    }

    /** The authorisation with this id that user made (or, unless onlyHolder, was made to user). */
    private static JsonObject own(String id, JsonObject user, boolean onlyHolder) {
        JsonObject record = id == null ? null : authorisations.get(id);
        if (record == null || !(text(record, "owner").equals(text(user, "userId"))
                || !onlyHolder && text(record, "targetIdcard").equals(text(user, "idCard")))) {
            throw new Refusal("1004", "未查询到该委托记录");
        }
        return record;
    }

    private static JsonObject detail(JsonObject record) {
        JsonObject detail = new JsonObject();
        detail.addProperty("id", text(record, "id"));
        detail.addProperty("certificateId", text(record, "licenseIds"));
        detail.addProperty("certificateName", text(record, "licenseNames"));
        detail.addProperty("holder", text(record, "holder"));
        detail.addProperty("authorizePerson", text(record, "holder"));
        detail.addProperty("authorizeName", text(record, "targetName"));
        detail.addProperty("authorizeUse", text(record, "useFor"));
        detail.addProperty("beginTime", text(record, "beginTime"));
        detail.addProperty("endTime", text(record, "endTime"));
        detail.addProperty("state", text(record, "state"));
        detail.addProperty("stateKey", "1".equals(text(record, "state")) ? "有效" : "已撤销");
        return detail;
    }

    /** Revokes each authorisation of the comma-separated ids (a list row sends one id a licence it holds). */
    private static JsonObject revokeAll(String ids, JsonObject user) {
        JsonObject answer = null;
        for (String id : new java.util.LinkedHashSet<>(java.util.Arrays.asList(ids.split(",")))) {
            answer = revoke(own(id.trim(), user, true));
        }
        return answer;
    }

    private static JsonObject revoke(JsonObject record) {
        if (!"1".equals(text(record, "state"))) {
            throw new Refusal("1005", "该委托已撤销");
        }
        record.addProperty("state", "2");
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "2");
        answer.addProperty("message", "撤销成功");
        return answer;
    }

    private static JsonArray publicTypes(String holderType) {
        JsonArray types = new JsonArray();
        for (JsonElement t : SEED.getAsJsonArray("publicTypes")) {
            if (text(t.getAsJsonObject(), "holderType").equals(holderType)) {
                types.add(t.deepCopy());
            }
        }
        return types;
    }

    /**
     * The published licences of the asked type whose holder matches: by name fragment for a search
     * (companyName), by licence number for a check, with the holder's full name for a person's (type 1).
     */
    private static JsonArray published(StubServer.Request r, String holderKey) {
        String holder = String.valueOf(r.param(holderKey)).trim();
        boolean check = holderKey.equals("holder");
        JsonArray found = new JsonArray();
        for (JsonElement l : SEED.getAsJsonArray("publicLicences")) {
            JsonObject licence = l.getAsJsonObject();
            boolean sameType = text(licence, "licenseTypeCode").equals(r.param("licenseTypeCode"))
                    && text(licence, "datasourceId").equals(r.param("datasourceId"));
            boolean holds = check ? ("0".equals(r.param("type")) || text(licence, "holder").equals(holder))
                    && text(licence, "licenseNumber").equals(String.valueOf(r.param("licenseNumber")).trim())
                    : !holder.isEmpty() && text(licence, "holder").contains(holder);
            if (sameType && holds) {
                found.add(licence.deepCopy());
            }
        }
        if (found.size() == 0) {
            throw new Refusal("1006", check ? "未查验到该证照" : "该公示的企业不存在");
        }
        return found;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
