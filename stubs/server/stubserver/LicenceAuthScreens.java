/*
 * Part of the server replacement (see StubServer): licence gateway services that only the authorisation,
 * identity-code, scanned-code, enterprise, agent and one-code-for-several-licences screens call, answered inside
 * the gateway's dispatch (LicenceGateway's SCREENS). State in memory, seeded from data/licence-auth.json (companies
 * and their legal persons and administrators, the licence kinds an agent may apply for, and the sessions that
 * windows and PCs show as codes: window logins LWA3, window uses LWA4, forms LWA5, material paths LWA6, countersign
 * files LWT1; companies' licences); the people's licences and footprints are read from data/licence.json. The codes the app shows (identity
 * LWA1, company authorisation LWA8, company licence LWA9, material LWB1, card LWB2) are issued here and validated when
 * another user scans them; a use becomes the holder's footprint. The licence authorisations (委托) themselves are
 * LicenceScreens' records, with seeded ones this class adds (so it stands first in the gateway's SCREENS): listed
 * here by holder and by target, accepted or refused by their target.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class LicenceAuthScreens {
    /** How long a code the app shows, and a random factor, stay valid (seconds). */
    static final int EXPIRE_SECONDS = 300;

    private static final JsonObject SEED = StubServer.seed("licence-auth");
    private static final JsonObject LICENCE_SEED = StubServer.seed("licence");
    private static final JsonArray FOOTPRINTS = LICENCE_SEED.getAsJsonArray("footprints");
    private static final JsonArray LEGAL_PERSONS = SEED.getAsJsonArray("legalPersons");
    private static final JsonArray ADMINS = SEED.getAsJsonArray("admins");
    /** Codes issued to the app: code -> {kind, userId, holder fields, licences, expires, used}. */
    private static final Map<String, JsonObject> codes = new LinkedHashMap<>();
    /** Random factors for a licence use or a window login, one per user, spent by the next signed answer. */
    private static final Map<String, String> useRandomCodes = new LinkedHashMap<>();
    /** Agent licences granted on an application: userId -> licences. */
    private static final Map<String, JsonArray> agentLicences = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static int ids = 0;

    static {
        for (JsonElement a : SEED.getAsJsonArray("authorisations")) {
            LicenceScreens.authorisations.put(text(a.getAsJsonObject(), "id"), a.getAsJsonObject());
        }
    }

    private LicenceAuthScreens() {
    }

    static synchronized JsonElement serve(String path, StubServer.Request r, JsonObject user) {
        switch (path) {
            case "license/getEntrustLicense": return entrustList(r, user);
            case "qrCode/validateCompanyAuthQrCode": return acceptEntrust(r, user);
            case "qrCode/qrCodeByScan": return entrustScanned(r.param("qrContent"), user);
            case "qrCode/makePersonQrCode": return issue("LWA1", "person", r, user);
            case "V1/qrCode/makeCompanyAuthQrCode": return issue("LWA8", "companyAuth", r, user);
            case "V1/qrCode/makeCompanyCertQrCode": return issue("LWA9", "companyCert", r, user);
            case "V1/qrCode/makeCompanyMaterialQrCode": return issue("LWB1", "companyMaterial", r, user);
            case "V1/qrCode/makeCompanyCardQrCode": return issue("LWB2", "companyCard", r, user);
            case "qrCode/getIsQrCodeAuth": return new com.google.gson.JsonPrimitive(scannedElsewhere.contains(r.param("qrContent"))
                    || codes.containsKey(r.param("qrContent")) && codes.get(r.param("qrContent")).get("used").getAsBoolean());
            case "qrCode/validatePersonQrCode": return scannedPerson(scan(r, "person", user));
            case "qrCode/validateCompanyCertQrCode": return scannedLicence(scan(r, "companyCert", user));
            case "V1/qrCode/validateCompanyMaterialQrCode": return scannedLicence(scan(r, "companyMaterial", user));
            case "qrCode/validateCompanyCardQrCode": return scannedLicence(scan(r, "companyCard", user));
            case "footprint/application/authorize/count": return count("idCard", r.param("userCode"), "applicationId", r.param("applicationId"));
            case "V1/company/getFootprintListNum": return count("licenseId", r.param("licenseId"), null, null);
            case "common/makeLicenseUseRadomCode": return useRandomCode(user);
            case "V1/user/qr_code/getLicenseLoginQrCodeInfo": return session("windowLogins", r.param("qrContent"));
            case "V1/user/qr_code/validateLicenseLoginQrCode": return windowLogin(r, user);
            case "V4/qrCode/getLicenseUseQrCodeInfo": return windowUse(r.param("qrContent"), user);
            case "V4/qrCode/validateLicenseUseQrCode": return authoriseWindowUse(r, user);
            case "V1/material/queryMaterialstate": return materialStates(r.param("materialIdListJson"), user);
            case "V1/qrCode/getFormUrl": return session("forms", r.param("qrContent"));
            case "V1/qrCode/checkMaterialAuthQrCode": return materialPath(r.param("qrContent"));
            case "V1/material/pt/verifyTempScanQrCode": return session("countersigns", r.param("qrContent"));
            case "ecpservices/v1/company/cert/getUserRoleList": return roles(user);
            case "ecpservices/v1/company/cert/getLegalPersionList": return legalCompanies(user);
            case "ecpservices/v1/company/cert/addLegalPersion": return addLegalPerson(r.param("companyId"), user);
            case "ecpservices/v1/company/cert/getAdminList": return admins(legalCompany(r.param("companyId"), user));
            case "ecpservices/v1/company/cert/addAdmin": return addAdmin(r, legalCompany(r.param("companyId"), user));
            case "ecpservices/v1/company/cert/deleteAdmin": return deleteAdmin(r.param("userId"), legalCompany(r.param("companyId"), user));
            case "ecpservices/V1/agent/licenseKeyList": return licenceKinds(r.param("areaCode"));
            case "ecpservices/V1/agent/applyAgentLicense": return applyAgent(r, user);
            case "license/certificate/list": return licenceRows(user, null);
            default: return null;
        }
    }

    /** Codes the gateway itself issued (licence codes, LWA2) that an operator has scanned. */
    private static final java.util.Set<String> scannedElsewhere = new java.util.HashSet<>();

    /** The gateway reports a scan of a code it issued, so the showing screen's poll sees it used. */
    static synchronized void scanned(String content) {
        scannedElsewhere.add(content);
    }

    /** The licences the user holds as an agent (granted on an application): the gateway lists them with the entrusted ones. */
    static synchronized JsonArray agentLicencesOf(JsonObject user) {
        JsonArray granted = agentLicences.get(text(user, "userId"));
        return granted == null ? new JsonArray() : granted.deepCopy();
    }

    // ---- licence authorisations (委托): LicenceScreens' records ----

    /**
     * The valid authorisations the user made (tabType "0") or that were made to the user (tabType "1"), one row an
     * authorisation with its licences; to the target, those not answered yet are in "list", the accepted ones in
     * "itemListAccept"; a refused one is left out, and so is one not accepted yet when the licences are to be used
     * (flag "1": the one-code-for-several-licences tab).
     */
    private static JsonObject entrustList(StubServer.Request r, JsonObject user) {
        boolean toMe = "1".equals(r.param("tabType"));
        JsonArray rows = new JsonArray();
        for (JsonObject record : LicenceScreens.authorisations.values()) {
            boolean mine = toMe ? text(record, "targetIdcard").equals(text(user, "idCard"))
                    : text(record, "owner").equals(text(user, "userId"));
            if (!mine || !"1".equals(text(record, "state")) || "0".equals(text(record, "accepted"))
                    || toMe && "1".equals(r.param("flag")) && !"1".equals(text(record, "accepted"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("qrContent", "LWB3" + text(record, "id"));
            row.addProperty("client", toMe ? text(record, "holder") : text(record, "targetName"));
            row.addProperty("authorizeName", text(record, "targetName"));
            row.addProperty("userName", text(record, "holder"));
            boolean accepted = "1".equals(text(record, "accepted"));
            row.add("list", toMe && accepted ? new JsonArray() : entrustedLicences(record));
            row.add("itemListAccept", toMe && accepted ? entrustedLicences(record) : new JsonArray());
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", rows.size());
        answer.add("list", rows);
        return answer;
    }

    private static JsonArray entrustedLicences(JsonObject record) {
        JsonArray list = new JsonArray();
        String[] names = text(record, "licenseNames").split(",");
        String[] licenceIds = text(record, "licenseIds").split(",");
        for (int i = 0; i < licenceIds.length; i++) {
            JsonObject licence = licence(licenceIds[i].trim());
            JsonObject row = new JsonObject();
            row.addProperty("detailId", text(record, "id"));
            row.addProperty("licenseId", licenceIds[i].trim());
            String name = i < names.length && !names[i].isEmpty() && !"null".equals(names[i]) ? names[i] : text(licence, "licenseName");
            row.addProperty("licenseName", name);
            row.addProperty("certificateName", name);
            row.addProperty("dept", text(licence, "dept"));
            row.addProperty("holderName", text(record, "holder"));
            row.addProperty("stateKey", "1");
            row.addProperty("state", "有效");
            row.addProperty("validTimeBegin", text(record, "beginTime"));
            row.addProperty("validTimeEnd", text(record, "endTime"));
            list.add(row);
        }
        return list;
    }

    /**
     * The target answers an authorisation: a scanned entrust code (LWB3; one made face to face, with no target, makes
     * its scanner the target) or a row's accept ("1,1") or
     * refuse ("1,0") button; a scanned company authorisation code (LWA8) becomes an authorisation to the scanner,
     * accepted. Answers the holder, the licences and how many of them the target already held from that holder.
     */
    private static JsonObject acceptEntrust(StubServer.Request r, JsonObject user) {
        String content = String.valueOf(r.param("qrContent"));
        JsonObject record;
        if (content.startsWith("LWA8")) {
            JsonObject code = valid(content, "companyAuth");
            code.addProperty("used", true);
            record = new JsonObject();
            record.addProperty("id", "A-" + (LicenceScreens.authorisations.size() + 1));
            record.addProperty("owner", text(code, "userId"));
            record.addProperty("holder", text(code, "holderName"));
            record.addProperty("licenseIds", text(code, "licenseIds"));
            record.addProperty("licenseNames", text(code, "licenseNames"));
            record.addProperty("useFor", text(code, "applicationName"));
            record.addProperty("beginTime", LocalDate.now().toString());
            record.addProperty("endTime", LocalDate.now().plusYears(1).toString());
            record.addProperty("targetName", text(user, "userName"));
            record.addProperty("targetIdcard", text(user, "idCard"));
            record.addProperty("state", "1");
            record.addProperty("companyId", text(code, "companyId"));
            LicenceScreens.authorisations.put(text(record, "id"), record);
            LicenceScreens.recordEntrust(record);
        } else {
            String id = content.startsWith("LWB3") ? content.substring(4) : "";
            record = LicenceScreens.authorisations.get(id);
            if (record == null && LicenceScreens.faceToFace.containsKey(id)
                    && !text(LicenceScreens.faceToFace.get(id), "owner").equals(text(user, "userId"))) {
                // a face-to-face entrust code: its scanner is the target, and the entrust an authorisation
                record = LicenceScreens.faceToFace.remove(id);
                record.addProperty("targetName", text(user, "userName"));
                record.addProperty("targetIdcard", text(user, "idCard"));
                LicenceScreens.authorisations.put(id, record);
                LicenceScreens.recordEntrust(record);
            }
            if (record == null || !text(record, "targetIdcard").equals(text(user, "idCard"))) {
                throw new LicenceScreens.Refusal("-302", "该委托码不是委托给您的");
            }
            if (!"1".equals(text(record, "state")) || !text(record, "accepted").isEmpty()) {
                throw new LicenceScreens.Refusal("-307", "授权码串已经失效。");
            }
        }
        int existing = 0;
        for (String id : text(record, "licenseIds").split(",")) {
            for (JsonObject other : LicenceScreens.authorisations.values()) {
                existing += other != record && "1".equals(text(other, "accepted")) && "1".equals(text(other, "state"))
                        && text(other, "targetIdcard").equals(text(user, "idCard"))
                        && java.util.Arrays.asList(text(other, "licenseIds").split(",")).contains(id) ? 1 : 0;
            }
        }
        record.addProperty("accepted", "1,0".equals(r.param("remote")) ? "0" : "1");
        JsonObject answer = new JsonObject();
        answer.addProperty("licenseIds", text(record, "licenseIds"));
        answer.addProperty("licenseNames", text(record, "licenseNames"));
        answer.addProperty("companyName", text(record, "holder"));
        answer.addProperty("isExistCount", existing);
        return answer;
    }

    /** The holder's entrust code screen asks whether its target has accepted it. */
    private static JsonObject entrustScanned(String content, JsonObject user) {
        String id = content != null && content.startsWith("LWB3") ? content.substring(4) : "";
        JsonObject record = LicenceScreens.authorisations.getOrDefault(id, LicenceScreens.faceToFace.get(id));
        if (record == null || !text(record, "owner").equals(text(user, "userId"))) {
            throw new LicenceScreens.Refusal("1004", "未查询到该委托记录");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("authResult", "1".equals(text(record, "accepted")));
        answer.addProperty("isExistCount", 0);
        return answer;
    }

    // ---- codes the app shows, and their scans ----

    /**
     * Issues a code of this marker for the request's signed content: the random factor the user was given
     * (common/makeRadomCode) is spent; the code stays valid for EXPIRE_SECONDS and can be used once.
     */
    private static JsonObject issue(String marker, String kind, StubServer.Request r, JsonObject user) {
        String signed = String.valueOf(r.param("jsonData"));
        if (!signed.contains("signatureValue") || !LicenceScreens.spendRandomCode(user)) {
            throw new LicenceScreens.Refusal("-305", "请先获取随机码再签名");
        }
        boolean company = !"person".equals(kind);
        if (company && companyOfRole(user) == null) {
            throw new LicenceScreens.Refusal("-305", "当前角色不是法人，无法生成企业二维码");
        }
        JsonObject code = new JsonObject();
        code.addProperty("kind", kind);
        code.addProperty("userId", text(user, "userId"));
        code.addProperty("userName", text(user, "userName"));
        code.addProperty("userPhone", text(user, "userPhone"));
        code.addProperty("idCard", text(user, "idCard"));
        JsonObject companyRecord = company ? companyOfRole(user) : null;
        for (String id : String.valueOf(r.param("licenseIds")).split(",")) {
            if (company && !"companyMaterial".equals(kind) && !text(licence(id.trim()), "holderCode").equals(text(companyRecord, "companyId"))) {
                throw new LicenceScreens.Refusal("1003", "未查询到该企业的证照");
            }
        }
        code.addProperty("companyId", companyRecord == null ? text(user, "companyId") : text(companyRecord, "companyId"));
        code.addProperty("holderName", companyRecord == null ? text(user, "userName") : text(companyRecord, "companyName"));
        for (String key : new String[]{"licenseIds", "licenseNames", "licenseTypeCode", "applicationId", "applicationName"}) {
            code.addProperty(key, r.param(key) == null ? "" : r.param(key));
        }
        code.addProperty("expires", System.currentTimeMillis() + EXPIRE_SECONDS * 1000L);
        code.addProperty("used", false);
        String content = marker + UUID.randomUUID().toString().replace("-", "");
        codes.put(content, code);
        JsonObject answer = new JsonObject();
        answer.addProperty("qrCodeContent", content);
        JsonArray shown = new JsonArray();
        for (String id : text(code, "licenseIds").split(",")) {
            if (!id.trim().isEmpty()) {
                shown.add(row(licence(id.trim())));
            }
        }
        answer.add("serviceList", shown);
        return answer;
    }

    /** A scanned code of this kind: unused and not expired; it becomes used and the holder's footprint. */
    private static JsonObject scan(StubServer.Request r, String kind, JsonObject scanner) {
        JsonObject code = valid(String.valueOf(r.param("qrContent")), kind);
        code.addProperty("used", true);
        StringBuilder used = new StringBuilder();
        for (String id : ("person".equals(kind) ? "" : text(code, "licenseIds")).split(",")) {
            JsonObject footprint = new JsonObject();
            footprint.addProperty("id", "F-A" + (++ids));
            footprint.addProperty("licenseId", id.trim());
            footprint.addProperty("idCard", text(code, "idCard"));
            footprint.addProperty("applicationId", text(code, "applicationId"));
            String name = id.trim().isEmpty() ? text(code, "applicationName") : text(licence(id.trim()), "licenseName");
            used.append(used.length() == 0 ? "" : "、").append(name);
            footprint.addProperty("title", name + "被使用");
            footprint.addProperty("content", "被" + text(scanner, "userName") + "扫码查看");
            footprint.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            FOOTPRINTS.add(footprint);
        }
        boolean company = !"person".equals(kind);
        LicenceRecordScreens.store("2", company ? "companyId" : "idCard", text(code, company ? "companyId" : "idCard"),
                text(code, "holderName"), used + "被使用", "您的" + used + "被" + text(scanner, "userName") + "扫码查看", "证照使用");
        return code;
    }

    private static JsonObject valid(String content, String kind) {
        JsonObject code = codes.get(content);
        if (code == null || !kind.equals(text(code, "kind")) || code.get("used").getAsBoolean()
                || code.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new LicenceScreens.Refusal("-305", "二维码无效或已过期");
        }
        return code;
    }

    private static JsonObject scannedPerson(JsonObject code) {
        JsonObject person = new JsonObject();
        person.addProperty("userId", text(code, "userId"));
        person.addProperty("userName", text(code, "userName"));
        person.addProperty("userPhone", text(code, "userPhone"));
        person.addProperty("userIdCard", text(code, "idCard"));
        return person;
    }

    private static JsonObject scannedLicence(JsonObject code) {
        String first = text(code, "licenseIds").split(",")[0].trim();
        JsonObject answer = row(licence(first));
        answer.addProperty("licenseIds", text(code, "licenseIds"));
        answer.addProperty("companyId", text(code, "companyId"));
        answer.addProperty("companyName", text(code, "holderName"));
        answer.addProperty("materialId", first);
        answer.addProperty("category", "companyCard".equals(text(code, "kind")) ? "card" : "1");
        return answer;
    }

    /** The number of footprints whose key matches (and whose second key matches, when given). */
    private static JsonElement count(String key, String value, String key2, String value2) {
        int n = 0;
        for (JsonElement f : FOOTPRINTS) {
            JsonObject footprint = f.getAsJsonObject();
            n += text(footprint, key).equals(value) && (key2 == null || text(footprint, key2).equals(value2)) ? 1 : 0;
        }
        return new com.google.gson.JsonPrimitive(n);
    }

    // ---- sessions a window or a PC shows as a code ----

    private static JsonObject useRandomCode(JsonObject user) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            value.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        useRandomCodes.put(text(user, "userId"), value.toString());
        JsonObject code = new JsonObject();
        code.addProperty("value", value.toString());
        code.addProperty("expireTime", EXPIRE_SECONDS);
        return code;
    }

    static void spendUseRandomCode(StubServer.Request r, JsonObject user) {
        if (useRandomCodes.remove(text(user, "userId")) == null || String.valueOf(r.param("signatureValue")).trim().isEmpty()
                || "null".equals(r.param("signatureValue"))) {
            throw new LicenceScreens.Refusal("-305", "请先获取随机码再签名");
        }
    }

    /** The session a window's, a PC's or a form's code names, while nobody has used it. */
    private static JsonObject session(String kind, String content) {
        JsonElement session = content == null ? null : SEED.getAsJsonObject(kind).get(content);
        if (session == null || session.getAsJsonObject().has("usedBy")) {
            throw new LicenceScreens.Refusal("1005", "二维码无效或已过期");
        }
        return session.getAsJsonObject();
    }

    /** The user confirms a PC window login with a signature over the use random factor; the session is then theirs. */
    private static JsonElement windowLogin(StubServer.Request r, JsonObject user) {
        JsonObject login = session("windowLogins", r.param("qrContent"));
        spendUseRandomCode(r, user);
        login.addProperty("usedBy", text(user, "userId"));
        return new com.google.gson.JsonPrimitive("登录成功");
    }

    /**
     * What a window asks to use, one group a material, each filled with the user's licences of its type; the
     * qrcodeEncryptContent the answer carries names this session in the authorisation.
     */
    private static JsonObject windowUse(String content, JsonObject user) {
        JsonObject use = session("windowUses", content);
        JsonArray groups = new JsonArray();
        for (JsonElement m : use.getAsJsonArray("materials")) {
            JsonObject material = m.getAsJsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement l : LICENCE_SEED.getAsJsonArray("licences")) {
                JsonObject licence = l.getAsJsonObject();
                if (text(licence, "holderCode").equals(text(user, "idCard"))
                        && text(licence, "licenseTypeCode").equals(text(material, "licenseTypeCode"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("certificateIdentifier", text(licence, "licenseId"));
                    item.addProperty("certificateNumber", text(licence, "licenseNumber"));
                    item.addProperty("certificateTypeCode", text(licence, "licenseTypeCode"));
                    item.addProperty("certificateIssuingOrganization", text(licence, "dept"));
                    item.addProperty("certificateType", text(material, "materialName"));
                    item.addProperty("certificateName", text(licence, "licenseName"));
                    item.addProperty("areaCode", text(licence, "areaCode"));
                    item.addProperty("state", "2");
                    item.addProperty("stateKey", stateKey(licence));
                    data.add(item);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("materialName", text(material, "materialName"));
            group.addProperty("sourceType", "0");
            group.add("data", data);
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("qrContent", groups);
        answer.addProperty("applyWindowInfo", text(use, "applyWindowInfo"));
        answer.addProperty("serviceName", text(use, "serviceName"));
        answer.addProperty("qrcodeEncryptContent", content);
        return answer;
    }

    /**
     * The user authorises the window to use the chosen licences (qrAuthContent: the groups with the chosen items),
     * signed over the use random factor: each must be the user's own licence, and the valid ones are used (the
     * screen sends the expired ones it shows greyed too); each use is a footprint.
     */
    private static JsonElement authoriseWindowUse(StubServer.Request r, JsonObject user) {
        JsonObject use = session("windowUses", r.param("qrContent"));
        JsonArray groups;
        try {
            groups = new JsonParser().parse(String.valueOf(r.param("qrAuthContent"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new LicenceScreens.Refusal("-305", "授权信息格式错误");
        }
        java.util.List<JsonObject> chosen = new java.util.ArrayList<>();
        for (JsonElement g : groups) {
            JsonArray data = g.getAsJsonObject().getAsJsonArray("data");
            for (JsonElement item : data == null ? new JsonArray() : data) {
                JsonObject licence = licence(text(item.getAsJsonObject(), "certificateIdentifier"));
                if (!text(licence, "holderCode").equals(text(user, "idCard"))) {
                    throw new LicenceScreens.Refusal("1003", "未查询到该证照：" + text(item.getAsJsonObject(), "certificateName"));
                }
                if ("1".equals(stateKey(licence))) {
                    chosen.add(licence);
                }
            }
        }
        if (chosen.isEmpty()) {
            throw new LicenceScreens.Refusal("1003", "未选择授权的证照");
        }
        spendUseRandomCode(r, user);
        use.addProperty("usedBy", text(user, "userId"));
        StringBuilder names = new StringBuilder();
        for (JsonObject licence : chosen) {
            JsonObject footprint = new JsonObject();
            footprint.addProperty("id", "F-A" + (++ids));
            footprint.addProperty("licenseId", text(licence, "licenseId"));
            footprint.addProperty("idCard", text(user, "idCard"));
            footprint.addProperty("applicationId", r.param("qrContent"));
            footprint.addProperty("title", text(licence, "licenseName") + "被使用");
            footprint.addProperty("content", "您的" + text(licence, "licenseName") + "在" + text(use, "applyWindowInfo") + "办理"
                    + text(use, "serviceName") + "时被使用");
            FOOTPRINTS.add(footprint);
            names.append(names.length() == 0 ? "" : "、").append(text(licence, "licenseName"));
        }
        LicenceRecordScreens.store("1", "idCard", text(user, "idCard"), text(user, "userName"), names + "授权使用",
                "您授权" + text(use, "applyWindowInfo") + "使用" + names, "证照授权");
        return new com.google.gson.JsonPrimitive("已授权" + text(use, "applyWindowInfo") + "使用" + names);
    }

    /** The signing states of the user's materials asked for (a stored material is signed: "2"). */
    private static JsonArray materialStates(String idsJson, JsonObject user) {
        JsonArray states = new JsonArray();
        for (JsonElement id : new JsonParser().parse(String.valueOf(idsJson)).getAsJsonArray()) {
            for (JsonElement m : LICENCE_SEED.getAsJsonArray("materials")) {
                if (text(m.getAsJsonObject(), "materialId").equals(id.getAsString())
                        && text(m.getAsJsonObject(), "userId").equals(text(user, "userId"))) {
                    JsonObject state = new JsonObject();
                    state.addProperty("materialId", id.getAsString());
                    state.addProperty("state", "2");
                    states.add(state);
                }
            }
        }
        return states;
    }

    /** A material code a window shows: the material and its file address. */
    private static JsonObject materialPath(String content) {
        JsonObject path = session("materialPaths", content);
        JsonObject answer = new JsonObject();
        answer.addProperty("materialId", text(path, "materialId"));
        answer.addProperty("material_path", text(path, "materialPath"));
        return answer;
    }

    // ---- enterprises: legal persons and administrators ----

    /** The user's roles: the person, each company the user is the legal person of ("1"), each one they administer ("5"). */
    static JsonArray roles(JsonObject user) {
        JsonArray roles = new JsonArray();
        roles.add(role("R-" + text(user, "userId"), "0", "", text(user, "userName"), "个人"));
        for (JsonElement c : legalCompanies(user)) {
            JsonObject company = c.getAsJsonObject();
            roles.add(role("R-" + text(company, "companyId"), "1", text(company, "companyId"), text(company, "name"), "法定代表人"));
        }
        for (JsonElement a : ADMINS) {
            JsonObject admin = a.getAsJsonObject();
            if (text(admin, "idCard").equals(text(user, "idCard"))) {
                JsonObject company = company(text(admin, "companyId"));
                roles.add(role("R-" + text(admin, "id"), "5", text(admin, "companyId"), text(company, "companyName"), "管理员"));
            }
        }
        return roles;
    }

    private static JsonObject role(String roleId, String code, String companyId, String name, String roleName) {
        JsonObject role = new JsonObject();
        role.addProperty("roleId", roleId);
        role.addProperty("roleCode", code);
        role.addProperty("companyId", companyId);
        role.addProperty("adminId", roleId);
        role.addProperty("name", name);
        role.addProperty("roleName", roleName);
        return role;
    }

    private static JsonArray legalCompanies(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement l : LEGAL_PERSONS) {
            if (text(l.getAsJsonObject(), "userId").equals(text(user, "userId"))) {
                JsonObject company = company(text(l.getAsJsonObject(), "companyId"));
                JsonObject row = new JsonObject();
                row.addProperty("companyId", text(company, "companyId"));
                row.addProperty("name", text(company, "companyName"));
                row.addProperty("agent", text(company, "legalPersonName"));
                row.addProperty("state", "1");
                list.add(row);
            }
        }
        return list;
    }

    /** The company of this unified social credit code joins the user's list when the user is its legal person. */
    private static JsonObject addLegalPerson(String companyId, JsonObject user) {
        JsonObject company = company(companyId);
        if (company.size() == 0) {
            throw new LicenceScreens.Refusal("1008", "未查询到该统一社会信用代码的企业");
        }
        if (!text(company, "legalPersonIdCard").equals(text(user, "idCard"))) {
            throw new LicenceScreens.Refusal("1009", "您不是该企业的法定代表人");
        }
        for (JsonElement c : legalCompanies(user)) {
            if (text(c.getAsJsonObject(), "companyId").equals(companyId)) {
                throw new LicenceScreens.Refusal("1010", "该企业已添加");
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("userId", text(user, "userId"));
        link.addProperty("companyId", companyId);
        LEGAL_PERSONS.add(link);
        return message("0", "添加成功");
    }

    /** The company of companyId when the user is its legal person, else a refusal. */
    private static JsonObject legalCompany(String companyId, JsonObject user) {
        for (JsonElement c : legalCompanies(user)) {
            if (text(c.getAsJsonObject(), "companyId").equals(companyId)) {
                return company(companyId);
            }
        }
        throw new LicenceScreens.Refusal("1011", "您不是该企业的法定代表人，无法管理管理员");
    }

    private static JsonArray admins(JsonObject company) {
        JsonArray list = new JsonArray();
        for (JsonElement a : ADMINS) {
            JsonObject admin = a.getAsJsonObject();
            if (text(admin, "companyId").equals(text(company, "companyId"))) {
                JsonObject row = admin.deepCopy();
                row.addProperty("state", text(admin, "endTime").compareTo(LocalDate.now().toString()) >= 0 ? "生效" : "失效");
                list.add(row);
            }
        }
        return list;
    }

    /** Adds an administrator (isEdit "0"), or changes the authorised period of the one with that ID number ("1"). */
    private static JsonObject addAdmin(StubServer.Request r, JsonObject company) {
        String idCard = String.valueOf(r.param("idCard"));
        if (empty(r.param("name")) || empty(r.param("phone")) || idCard.isEmpty() || empty(r.param("startTime")) || empty(r.param("endTime"))) {
            throw new LicenceScreens.Refusal("5", "管理员信息不完整");
        }
        if (r.param("endTime").compareTo(r.param("startTime")) < 0) {
            throw new LicenceScreens.Refusal("5", "终止日期不能早于起始日期");
        }
        JsonObject admin = null;
        for (JsonElement a : ADMINS) {
            if (text(a.getAsJsonObject(), "companyId").equals(text(company, "companyId")) && text(a.getAsJsonObject(), "idCard").equals(idCard)) {
                admin = a.getAsJsonObject();
            }
        }
        if ("1".equals(r.param("isEdit"))) {
            if (admin == null) {
                throw new LicenceScreens.Refusal("1004", "未查询到该管理员");
            }
        } else {
            if (admin != null) {
                throw new LicenceScreens.Refusal("1010", "该管理员已存在");
            }
            admin = new JsonObject();
            admin.addProperty("id", "AD-" + (ADMINS.size() + 1 + ids++));
            admin.addProperty("companyId", text(company, "companyId"));
            admin.addProperty("name", r.param("name"));
            admin.addProperty("idCard", idCard);
            admin.addProperty("phone", r.param("phone"));
            ADMINS.add(admin);
        }
        admin.addProperty("startTime", r.param("startTime"));
        admin.addProperty("endTime", r.param("endTime"));
        return message("0", "保存成功");
    }

    private static JsonObject deleteAdmin(String adminId, JsonObject company) {
        for (int i = 0; i < ADMINS.size(); i++) {
            JsonObject admin = ADMINS.get(i).getAsJsonObject();
            if (text(admin, "id").equals(adminId) && text(admin, "companyId").equals(text(company, "companyId"))) {
                ADMINS.remove(i);
                return message("0", "删除成功");
            }
        }
        throw new LicenceScreens.Refusal("1004", "未查询到该管理员");
    }

    /** The company of the user's current legal-person role (the company the login names, else the first one). */
    private static JsonObject companyOfRole(JsonObject user) {
        JsonArray companies = legalCompanies(user);
        for (JsonElement c : companies) {
            if (text(c.getAsJsonObject(), "companyId").equals(text(user, "companyId"))) {
                return company(text(user, "companyId"));
            }
        }
        return companies.size() == 0 ? null : company(text(companies.get(0).getAsJsonObject(), "companyId"));
    }

    static JsonObject company(String companyId) {
        for (JsonElement c : SEED.getAsJsonArray("companies")) {
            if (text(c.getAsJsonObject(), "companyId").equals(companyId)) {
                return c.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    // ---- agent licences ----

    /** The licence kinds an agent may apply for in the area (a kind's area covers the codes it begins). */
    private static JsonArray licenceKinds(String areaCode) {
        JsonArray kinds = new JsonArray();
        for (JsonElement k : SEED.getAsJsonArray("licenseKeys")) {
            String area = text(k.getAsJsonObject(), "area").replaceAll("0+$", "");
            if (areaCode != null && areaCode.startsWith(area)) {
                kinds.add(k.deepCopy());
            }
        }
        return kinds;
    }

    /**
     * An application to act for the person named (name and ID number) for a licence of this kind: granted when such
     * a licence is held for that person in the area; the user then holds it as an agent licence for the kind's days.
     */
    private static JsonElement applyAgent(StubServer.Request r, JsonObject user) {
        JsonObject kind = null;
        for (JsonElement k : licenceKinds(r.param("areaCode"))) {
            kind = text(k.getAsJsonObject(), "licenseCondition").equals(r.param("licenseCondition")) ? k.getAsJsonObject() : kind;
        }
        for (JsonElement s : SEED.getAsJsonArray("agentSources")) {
            JsonObject source = s.getAsJsonObject();
            if (kind != null && text(source, "licenseCondition").equals(r.param("licenseCondition"))
                    && text(source, "userName").equals(r.param("userName")) && text(source, "idCard").equals(r.param("idCard"))) {
                JsonObject licence = new JsonObject();
                licence.addProperty("licenseId", "AG-" + (++ids));
                licence.addProperty("licenseName", text(source, "licenseName"));
                licence.addProperty("certificateName", text(source, "licenseName"));
                licence.addProperty("holderName", text(source, "userName"));
                licence.addProperty("holderCode", text(source, "idCard"));
                licence.addProperty("dept", text(source, "dept"));
                licence.addProperty("areaCode", text(source, "areaCode"));
                licence.addProperty("validTimeBegin", LocalDate.now().toString());
                licence.addProperty("validTimeEnd", LocalDate.now().plusDays(Long.parseLong(text(kind, "grantTimeDays"))).toString());
                licence.addProperty("stateKey", "1");
                agentLicences.computeIfAbsent(text(user, "userId"), id -> new JsonArray()).add(licence);
                return new com.google.gson.JsonPrimitive(true);
            }
        }
        return new com.google.gson.JsonPrimitive(false);
    }

    // ---- the user's licences, as the one-code-for-several-licences screen asks for them ----

    private static JsonArray licenceRows(JsonObject user, String category) {
        JsonArray rows = new JsonArray();
        for (JsonElement l : LICENCE_SEED.getAsJsonArray("licences")) {
            JsonObject licence = l.getAsJsonObject();
            String own = text(licence, "category").isEmpty() ? "licence" : text(licence, "category");
            if (text(licence, "holderCode").equals(text(user, "idCard")) && (category == null || category.equals(own))) {
                rows.add(row(licence));
            }
        }
        return rows;
    }

    /** A licence as the lists show it: its name also as certificateName, and stateKey "1" while valid, "2" once expired. */
    private static JsonObject row(JsonObject licence) {
        JsonObject row = licence.deepCopy();
        row.addProperty("certificateName", text(licence, "licenseName"));
        row.addProperty("holder", text(licence, "holderName"));
        row.addProperty("stateKey", stateKey(licence));
        return row;
    }

    private static String stateKey(JsonObject licence) {
        return text(licence, "validTimeEnd").compareTo(LocalDate.now().toString()) >= 0 ? "1" : "2";
    }

    /** A licence of a person (data/licence.json) or of a company (data/licence-auth.json). */
    private static JsonObject licence(String licenseId) {
        for (JsonArray licences : new JsonArray[]{LICENCE_SEED.getAsJsonArray("licences"), SEED.getAsJsonArray("companyLicences")}) {
            for (JsonElement l : licences) {
                if (text(l.getAsJsonObject(), "licenseId").equals(licenseId)) {
                    return l.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    private static JsonObject message(String state, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        answer.addProperty("message", message);
        return answer;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
