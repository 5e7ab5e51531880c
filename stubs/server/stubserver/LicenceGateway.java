/*
 * Part of the server replacement (see StubServer): the licence gateway. Form POSTs under
 * /api-gateway/gateway/f5hjp9og/ and the material upload at /file/material/pictureUpload, answered
 * {head:{status,message},result} from the users, licences, materials, footprints and authorisations
 * seeded from data/licence.json and changed by the requests. The app names the gateway by https
 * host names on the default port; the hosts file points them here, and this serves them over TLS
 * with the key pair in data/licence-gateway.p12 (the JVM trusts it through data/licence-truststore.p12).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class LicenceGateway {
    static final int PORT = Integer.getInteger("licence.gateway.port", 443);
    static final String BASE = "/api-gateway/gateway/f5hjp9og/";
    static final String UPLOAD = "/file/material/pictureUpload";
    static final String TOKEN_INVALID = "1501";

    private final JsonObject seed = StubServer.seed("licence");
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** The users' materials (LicenceMaterialScreens shows and deletes them). */
    static final JsonArray materials = StubServer.seed("licence").getAsJsonArray("materials");
    private final JsonArray entrusts = seed.getAsJsonArray("entrusts");
    /** licence-list authorisations issued: listAuthId -> userId */
    private final Map<String, String> listAuths = new LinkedHashMap<>();
    /** licence-use authorisations issued: usedAuthId -> the request (userId and the licences) */
    final Map<String, JsonObject> usedAuths = new LinkedHashMap<>();
    private final Map<String, JsonObject> noticeSettings = new LinkedHashMap<>();
    /** The notice setting of a user who has saved none: no reminders. */
    private static final JsonObject NO_REMINDERS = new JsonParser().parse(
            "{\"expiredDay\":0,\"isInvalidNotice\":\"0\",\"annualInspectionDay\":0,\"isSmsNotice\":\"0\"}").getAsJsonObject();
    private final Map<String, String> qrCodes = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    /** The services only the licence screens call, one class a group of screens; the first that knows the path answers. */
    interface ScreenServices {
        /** The result for user, or null when path names none; throws LicenceScreens.Refusal for a refused request. */
        JsonElement serve(String path, StubServer.Request r, JsonObject user);
    }

    private static final java.util.List<ScreenServices> SCREENS = java.util.Arrays.asList(
            LicenceAuthScreens::serve,
            LicenceScreens::serve,
            LicenceDetailScreens::serve,
            LicenceRecordScreens::serve,
            LicenceMaterialScreens::serve,
            LicenceHomeScreens::serve);

    private LicenceGateway() {
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(str(u.getAsJsonObject(), "userId"), u.getAsJsonObject());
        }
        LicenceHomeScreens.share(seed.getAsJsonArray("licences"), materials);
    }

    static void install(StubServer server) {
        LicenceGateway gateway = new LicenceGateway();
        try {
            File keystore = new File(System.getProperty("licence.keystore", "stubs/server/stubserver/data/licence-gateway.p12"));
            char[] password = "stubserver".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(StubServer.HOST), PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.listen(https, PORT);
            server.handle(PORT, BASE, gateway::gateway);
            server.handle(PORT, UPLOAD, gateway::upload);
            server.handle(PORT, LicenceMaterialScreens.PAGES, r -> LicenceMaterialScreens.page(r, gateway.userOf(r.param("token"))));
            LicenceDetailScreens.install(server, gateway.seed, gateway.qrCodes);
            LicenceRecordScreens.install(server);
        } catch (Exception e) {
            System.err.println("[stub server] licence gateway not served: " + e);
        }
    }

    private synchronized StubServer.Response gateway(StubServer.Request r) {
        String path = r.path.substring(BASE.length());
        if (path.equals("getToken")) {
            return getToken(r);
        }
        if (path.equals("common/queryServerTime")) {
            JsonObject time = new JsonObject();
            time.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
            return ok(time);
        }
        JsonObject user = userOf(r.param("token"));
        if (user == null) {
            return answer(TOKEN_INVALID, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "sdk/register": return register(r, user);
            case "zhengzhou/getLicensesAllCount": return licenceCounts(user);
            case "V1/common/getLicenseListAuth": return licenceListAuth(r, user);
            case "V1/common/getLicenseList": return licencePackage(r, user);
            case "V1/common/getLicenseUsedAuth": return licenceUseAuth(r, user);
            case "ecpservices/V1/agent/selectAgentLicense": return ok(agentLicences(user));
            case "getlicensebytypecode": return licencesByTypes(r, user);
            case "common/getLicenseList": return licenceList(r, user);
            case "license/certificate/getLicense": return licenceDetail(r, user);
            case "license/licenseSurface": return licenceSurface(r, user);
            case "qrCode/scanLicenseQrCode": return scanQrCode(r, user);
            case "certificate/type": return licenceTypes(r);
            case "ecpservices/V1/area/areaInfo": return areaInfo(r, user);
            case "companyAndPerson/cert/addEntrustTarget": return addEntrust(r, user);
            case "companyAndPerson/cert/getEntrustTarget": return listEntrusts(r, user);
            case "companyAndPerson/cert/deleteEntrustTarget": return deleteEntrust(r, user);
            case "V1/material/getList": return materialList(r, user);
            case "V2/material/getList": return materialList(r, user);
            case "footprint/license/authorize/count": return footprintCount(r, user);
            case "footprint/getFootprintList": return footprints(r, user, r.param("licenseId"));
            case "common/queryNoticeSettingByUserId": return ok(noticeSettings.getOrDefault(str(user, "userId"), NO_REMINDERS));
            case "common/addNoticeSetting": return addNoticeSetting(r, user);
            case "V2/qrCode/makeLicenseQrCode": return makeQrCode(r, user);
            case "license/qrvalue": return qrValue(r);
            case "cityInfoList": return areas(r);
            default:
                try {
                    for (ScreenServices part : SCREENS) {
                        JsonElement screens = part.serve(path, r, user);
                        if (screens != null) {
                            return ok(screens);
                        }
                    }
                    return StubServer.Response.status(404, "no licence service " + path);
                } catch (LicenceScreens.Refusal refused) {
                    return answer(refused.status, refused.getMessage(), null);
                }
        }
    }

    /**
     * The login: a token ending in ".firstKey-secondKey" and the platform's function codes encrypted with that pair
     * (LicenceCrypto). A user not registered yet (no real name) gets status 1599 with the same token, so the app
     * registers them before the call it was making.
     */
    private StubServer.Response getToken(StubServer.Request r) {
        JsonObject platform = null;
        for (JsonElement p : seed.getAsJsonArray("platforms")) {
            JsonObject candidate = p.getAsJsonObject();
            if (str(candidate, "appKey").equals(r.param("appKey")) && str(candidate, "secretKey").equals(r.param("secretKey"))) {
                platform = candidate;
            }
        }
        String userId = r.param("userId");
        if (platform == null || userId == null || userId.isEmpty()) {
            return answer("1", "应用密钥或用户标识错误", null);
        }
        JsonObject user = users.computeIfAbsent(userId, id -> {
            JsonObject u = new JsonObject();
            u.addProperty("userId", id);
            u.addProperty("isRealName", "0");
            return u;
        });
        if (!empty(r.param("companyId"))) {
            user.addProperty("companyId", r.param("companyId"));
        }
        JsonObject role = LicenceHomeScreens.companyRole(user, r.param("companyId"));
        String keyPair = LicenceCrypto.newKeyPair();
        String token = UUID.randomUUID().toString().replace("-", "") + "." + keyPair;
        tokens.put(token, userId);
        JsonObject result = user.deepCopy();
        result.addProperty("userIdCard", str(user, "idCard"));
        result.addProperty("token", token);
        result.addProperty("companyExist", role == null ? 0 : 1);
        result.add("companyRole", role);
        JsonObject receiving = new JsonObject();
        receiving.addProperty("receiveMode", str(user.has("receiveMode") ? user : platform, "receiveMode")); // a user's own mode first
        result.add("switch", receiving);
        result.addProperty("autoAuth", str(platform, "autoAuth"));
        result.addProperty("license", LicenceCrypto.encryptLicense(str(platform, "functions"), keyPair));
        return "1".equals(str(user, "isRealName")) ? ok(result) : answer("1599", "用户未注册", result);
    }

    /** The user's licence, material and certificate counts, with the server's time. */
    private StubServer.Response licenceCounts(JsonObject user) {
        JsonObject result = new JsonObject();
        JsonObject sections = sections(user, "");
        result.addProperty("licences", sections.getAsJsonObject("licenseList").get("totalCount").getAsString());
        result.addProperty("materials", String.valueOf(materialsOf(user).size()));
        result.addProperty("certificates", sections.getAsJsonObject("proveList").get("totalCount").getAsString());
        result.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
        return ok(result);
    }

    /** The holder's licences by the given type codes (comma-separated), one entry a type in the order asked. */
    private StubServer.Response licencesByTypes(StubServer.Request r, JsonObject user) {
        JsonArray types = new JsonArray();
        for (String code : String.valueOf(r.param("typeCodeList")).split(",")) {
            JsonArray licences = new JsonArray();
            for (JsonObject licence : licencesOf(user)) {
                if (str(licence, "holderCode").equals(r.param("idCard")) && str(licence, "licenseTypeCode").equals(code)) {
                    JsonObject l = new JsonObject();
                    l.addProperty("licenseId", str(licence, "licenseId"));
                    l.addProperty("licenseName", str(licence, "licenseName"));
                    l.addProperty("licenseTypeCode", code);
                    l.addProperty("licenseHolderCode", str(licence, "holderCode"));
                    licences.add(l);
                }
            }
            JsonObject type = new JsonObject();
            type.addProperty("licenseTypeCode", code);
            type.addProperty("isRelation", licences.size() == 0 ? "0" : "1");
            type.add("license", licences);
            types.add(type);
        }
        JsonObject result = new JsonObject();
        result.add("certificateTypes", types);
        return ok(result);
    }

    /** An authorisation to read the licence package of the user the request's userInfo names: only their own. */
    private StubServer.Response licenceListAuth(StubServer.Request r, JsonObject user) {
        if (!str(user, "userId").equals(userInfoId(r))) {
            return answer("1006", "无权查询该用户的证照", null);
        }
        String id = "LA-" + ids.incrementAndGet();
        listAuths.put(id, str(user, "userId"));
        JsonObject result = new JsonObject();
        result.addProperty("listAuthId", id);
        return ok(result);
    }

    /** The licence package under a list authorisation: licences, proofs, materials and cards. */
    private StubServer.Response licencePackage(StubServer.Request r, JsonObject user) {
        if (!str(user, "userId").equals(listAuths.get(r.param("listAuthId")))) {
            return answer("1007", "授权无效", null);
        }
        return ok(sections(user, ""));
    }

    /** The user's licences (of an area and the areas under it, when given), proofs (category 2), materials and cards (category 3); hidden ones left out. */
    private JsonObject sections(JsonObject user, String areaCode) {
        JsonArray licences = new JsonArray();
        JsonArray proofs = new JsonArray();
        JsonArray cards = new JsonArray();
        for (JsonObject licence : licencesOf(user)) {
            String category = str(licence, "category");
            if ("1".equals(str(licence, "hideFlag"))) {
                continue;
            } else if ("3".equals(category)) {
                cards.add(licence);
            } else if ("2".equals(category)) {
                proofs.add(licence);
            } else if (str(licence, "areaCode").startsWith(areaCode.replaceAll("0+$", ""))) {
                licences.add(licence);
            }
        }
        JsonArray materials = new JsonArray();
        for (JsonObject material : materialsOf(user)) {
            materials.add(material);
        }
        JsonObject result = new JsonObject();
        result.add("licenseList", section(licences));
        result.add("proveList", section(proofs));
        result.add("materialList", section(materials));
        result.add("cardList", section(cards));
        return result;
    }

    /** An authorisation to use licences (content: [{certificateIdentifier, ...}]): the user's own or entrusted to them. */
    private StubServer.Response licenceUseAuth(StubServer.Request r, JsonObject user) {
        if (!str(user, "userId").equals(userInfoId(r))) {
            return answer("1006", "无权使用该用户的证照", null);
        }
        JsonArray wanted = new JsonParser().parse(String.valueOf(r.param("content"))).getAsJsonArray();
        JsonArray usable = agentLicences(user);
        for (JsonObject own : licencesOf(user)) {
            usable.add(own);
        }
        for (JsonElement w : wanted) {
            boolean found = false;
            for (JsonElement l : usable) {
                found |= str(l.getAsJsonObject(), "licenseId").equals(str(w.getAsJsonObject(), "certificateIdentifier"));
            }
            if (!found) {
                return answer("1003", "未查询到该证照", null);
            }
        }
        String id = "UA-" + ids.incrementAndGet();
        JsonObject record = new JsonObject();
        record.addProperty("userId", str(user, "userId"));
        record.add("licences", wanted);
        usedAuths.put(id, record);
        JsonObject result = new JsonObject();
        result.addProperty("usedAuthId", id);
        return ok(result);
    }

    /** The licences granted to this user as an agent (LicenceAuthScreens), and those other holders entrusted to them (by their ID number). */
    private JsonArray agentLicences(JsonObject user) {
        JsonArray list = LicenceAuthScreens.agentLicencesOf(user);
        for (JsonElement e : entrusts) {
            JsonObject entrust = e.getAsJsonObject();
            if (!empty(str(user, "idCard")) && str(user, "idCard").equals(str(entrust, "targetUserIdcard"))) {
                for (JsonElement l : seed.getAsJsonArray("licences")) {
                    if (str(l.getAsJsonObject(), "holderCode").equals(str(entrust, "holderCode"))) {
                        list.add(l);
                    }
                }
            }
        }
        return list;
    }

    private static String userInfoId(StubServer.Request r) {
        try {
            return str(new JsonParser().parse(String.valueOf(r.param("userInfo"))).getAsJsonObject(), "userId");
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static JsonObject section(JsonArray list) {
        JsonObject section = new JsonObject();
        section.add("serviceList", list);
        section.addProperty("totalCount", String.valueOf(list.size()));
        return section;
    }

    private StubServer.Response register(StubServer.Request r, JsonObject user) {
        if (empty(r.param("userName")) || empty(r.param("idCard"))) {
            return answer("2", "姓名和证件号码不能为空", null);
        }
        user.addProperty("userName", r.param("userName"));
        user.addProperty("idCard", r.param("idCard"));
        user.addProperty("userIdCard", r.param("idCard"));
        user.addProperty("userPhone", r.param("phone"));
        user.addProperty("userSex", r.param("sex"));
        user.addProperty("cardType", r.param("cardType"));
        user.addProperty("address", r.param("address"));
        user.addProperty("isRealName", "1");
        return ok(user);
    }

    /** The licence home: one page of the user's licences of the area, with their proofs, materials and cards. */
    private StubServer.Response licenceList(StubServer.Request r, JsonObject user) {
        JsonObject result = sections(user, empty(r.param("areaCode")) ? "" : r.param("areaCode"));
        result.add("licenseList", page(result.getAsJsonObject("licenseList").getAsJsonArray("serviceList"), r, "totalCount", "serviceList"));
        return ok(result);
    }

    private StubServer.Response licenceDetail(StubServer.Request r, JsonObject user) {
        JsonObject licence = ownLicence(user, r.param("licenseId"));
        if (licence == null) {
            return answer("1003", "未查询到该证照", null);
        }
        JsonObject surface = licence.deepCopy();
        surface.addProperty("holder", str(licence, "holderName"));
        return ok(surface);
    }

    /** A licence's face: the holder's own, or one a licence QR code (content) shows to whoever scanned it. */
    private StubServer.Response licenceSurface(StubServer.Request r, JsonObject user) {
        String shown = empty(r.param("content")) ? null : qrCodes.get(r.param("content"));
        if (shown != null && java.util.Arrays.asList(shown.split(",")).contains(r.param("licenseId"))) {
            JsonObject surface = licence(r.param("licenseId")).deepCopy();
            surface.addProperty("holder", str(surface, "holderName"));
            return ok(surface);
        }
        return licenceDetail(r, user);
    }

    /** A licence QR code scanned by an operator: the licences it shows; the use is recorded as the holder's footprint. */
    private StubServer.Response scanQrCode(StubServer.Request r, JsonObject user) {
        String ids = qrCodes.get(r.param("qrContent"));
        if (ids == null) {
            return answer("1005", "二维码无效或已过期", null);
        }
        LicenceAuthScreens.scanned(r.param("qrContent"));
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject licence = licence(id.trim());
            names.append(names.length() == 0 ? "" : ",").append(str(licence, "licenseName"));
            JsonObject footprint = new JsonObject();
            footprint.addProperty("id", "F-" + this.ids.incrementAndGet());
            footprint.addProperty("licenseId", id.trim());
            footprint.addProperty("idCard", str(licence, "holderCode"));
            footprint.addProperty("title", str(licence, "licenseName") + "被使用");
            footprint.addProperty("content", "您的" + str(licence, "licenseName") + "被" + str(user, "userName") + "扫码查看");
            seed.getAsJsonArray("footprints").add(footprint);
        }
        JsonObject holder = licence(ids.split(",")[0].trim());
        LicenceRecordScreens.store("2", "idCard", str(holder, "holderCode"), str(holder, "holderName"), names + "被使用",
                "您的" + names + "被" + str(user, "userName") + "扫码查看", "证照使用");
        JsonObject result = new JsonObject();
        result.addProperty("licenseIds", ids);
        result.addProperty("licenseNames", names.toString());
        return ok(result);
    }

    private StubServer.Response licenceTypes(StubServer.Request r) {
        String name = r.param("licenseTypeName");
        JsonArray list = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("licenceTypes")) {
            if (empty(name) || str(t.getAsJsonObject(), "licenseTypeName").contains(name)) {
                list.add(t);
            }
        }
        return ok(page(list, r, "total", "list"));
    }

    private StubServer.Response areaInfo(StubServer.Request r, JsonObject user) {
        JsonObject sections = sections(user, r.param("areaCode") == null ? "" : r.param("areaCode"));
        JsonObject result = new JsonObject();
        result.addProperty("licences", sections.getAsJsonObject("licenseList").get("totalCount").getAsString());
        result.addProperty("materials", String.valueOf(materialsOf(user).size()));
        result.addProperty("certificates", sections.getAsJsonObject("proveList").get("totalCount").getAsString());
        return ok(result);
    }

    /** Provinces under an area code (all when empty), each with its cities. */
    private StubServer.Response areas(StubServer.Request r) {
        String parent = r.param("areaCode") == null ? "" : r.param("areaCode").replaceAll("0+$", "");
        JsonArray list = new JsonArray();
        for (JsonElement a : seed.getAsJsonArray("areas")) {
            JsonObject area = a.getAsJsonObject().deepCopy();
            if (str(area, "areaCode").startsWith(parent)) {
                list.add(area);
            }
        }
        return ok(list);
    }

    private StubServer.Response addEntrust(StubServer.Request r, JsonObject user) {
        boolean company = !empty(r.param("targetCompanyId")); // a company target: its credit code and phone
        if (company ? empty(r.param("targetPhone")) : empty(r.param("targetUserName")) || empty(r.param("targetUserIdcard"))) {
            return answer("5", company ? "被委托企业的手机号码不能为空" : "被委托人姓名和证件号码不能为空", null);
        }
        if (company && LicenceAuthScreens.company(r.param("targetCompanyId")).size() == 0) {
            return answer("1008", "未查询到该统一社会信用代码的企业", null);
        }
        JsonObject entrust = new JsonObject();
        int id = ids.incrementAndGet();
        entrust.addProperty("id", String.valueOf(id));
        entrust.addProperty("owner", str(user, "userId"));
        for (String key : new String[]{"ownCompanyId", "holderCode", "targetUserName", "targetUserIdcard", "targetCompanyId", "targetPhone"}) {
            entrust.addProperty(key, r.param(key));
        }
        entrust.addProperty("targetCompanyName", str(LicenceAuthScreens.company(r.param("targetCompanyId")), "companyName"));
        entrusts.add(entrust);
        return ok(id);
    }

    private StubServer.Response listEntrusts(StubServer.Request r, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : entrusts) {
            JsonObject entrust = e.getAsJsonObject();
            if (str(entrust, "owner").equals(str(user, "userId"))
                    && (empty(r.param("holderCode")) || r.param("holderCode").equals(str(entrust, "holderCode")))) {
                list.add(entrust);
            }
        }
        return ok(list);
    }

    private StubServer.Response deleteEntrust(StubServer.Request r, JsonObject user) {
        for (int i = 0; i < entrusts.size(); i++) {
            JsonObject entrust = entrusts.get(i).getAsJsonObject();
            if (str(entrust, "id").equals(r.param("id")) && str(entrust, "owner").equals(str(user, "userId"))) {
                entrusts.remove(i);
                return ok("");
            }
        }
        return answer("1004", "未查询到该委托记录", null);
    }

    private StubServer.Response materialList(StubServer.Request r, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject material : materialsOf(user)) {
            if (empty(r.param("materialTypeValue")) || r.param("materialTypeValue").equals(str(material, "materialType"))) {
                list.add(material);
            }
        }
        return ok(page(list, r, "total", "list"));
    }

    private StubServer.Response footprintCount(StubServer.Request r, JsonObject user) {
        if (ownLicence(user, r.param("licenseId")) == null) {
            return answer("1003", "未查询到该证照", null);
        }
        int count = 0;
        for (JsonElement f : seed.getAsJsonArray("footprints")) {
            count += str(f.getAsJsonObject(), "licenseId").equals(r.param("licenseId")) ? 1 : 0;
        }
        return ok(count);
    }

    /** The user's footprints (the uses of their licences), newest first, of one licence when given. */
    private StubServer.Response footprints(StubServer.Request r, JsonObject user, String licenseId) {
        JsonArray list = new JsonArray();
        for (JsonElement f : seed.getAsJsonArray("footprints")) {
            JsonObject footprint = f.getAsJsonObject();
            if (str(footprint, "idCard").equals(str(user, "idCard")) && (empty(licenseId) || licenseId.equals(str(footprint, "licenseId")))) {
                list.add(footprint);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return ok(page(newestFirst, r, "total", "list").get("list"));
    }

    private StubServer.Response addNoticeSetting(StubServer.Request r, JsonObject user) {
        JsonObject setting = new JsonParser().parse(r.param("settingJSON")).getAsJsonObject();
        setting.addProperty("userId", str(user, "userId"));
        setting.addProperty("settingId", "S-" + str(user, "userId"));
        noticeSettings.put(str(user, "userId"), setting);
        return ok("");
    }

    private StubServer.Response makeQrCode(StubServer.Request r, JsonObject user) {
        JsonArray licences = new JsonArray();
        for (String id : String.valueOf(r.param("licenseIds")).split(",")) {
            JsonObject licence = ownLicence(user, id.trim());
            if (licence == null) {
                return answer("1003", "未查询到该证照", null);
            }
            licences.add(licence.deepCopy());
            licences.get(licences.size() - 1).getAsJsonObject().addProperty("certificateName", str(licence, "licenseName"));
        }
        String code = "LWA2" + UUID.randomUUID().toString().replace("-", "");
        qrCodes.put(code, r.param("licenseIds"));
        JsonObject result = new JsonObject();
        result.addProperty("qrCodeContent", code);
        result.add("serviceList", licences);
        return ok(result);
    }

    private StubServer.Response qrValue(StubServer.Request r) {
        String ids = qrCodes.get(r.param("qrValue"));
        if (ids == null) {
            return answer("1005", "二维码无效或已过期", null);
        }
        JsonObject licence = licence(ids.split(",")[0].trim()).deepCopy();
        licence.addProperty("holder", str(licence, "holderName"));
        licence.addProperty("licenseState", str(licence, "state"));
        return ok(licence);
    }

    /** The multipart upload: token, userId and catalogId parts, then one "file" part a picture. */
    private synchronized StubServer.Response upload(StubServer.Request r) {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Integer> files = new LinkedHashMap<>();
        String type = String.valueOf(r.header("content-type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), content.length());
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        JsonObject user = userOf(fields.get("token"));
        if (user == null) {
            return answer(TOKEN_INVALID, "登录已失效，请重新登录", null);
        }
        if (files.isEmpty()) {
            return answer("6", "没有上传的文件", null);
        }
        JsonObject catalogue = LicenceMaterialScreens.catalogue(fields.get("catalogId"));
        if (catalogue == null) {
            return answer("1007", "未查询到该材料目录", null);
        }
        String materialId = "M-" + ids.incrementAndGet();
        JsonObject material = new JsonObject();
        material.addProperty("materialId", materialId);
        material.addProperty("userId", str(user, "userId"));
        material.addProperty("materialName", str(catalogue, "catalogName"));
        material.addProperty("materialType", str(catalogue, "materialType"));
        material.addProperty("catalogId", fields.get("catalogId"));
        material.addProperty("picPaths", String.join(",", files.keySet()));
        material.addProperty("state", "1");
        material.addProperty("createTime", LicenceMaterialScreens.now());
        material.addProperty("updateTime", LicenceMaterialScreens.now());
        materials.add(material);
        JsonObject result = new JsonObject();
        result.addProperty("materialId", materialId);
        result.addProperty("signType", "1");
        result.addProperty("docSignUrl", LicenceMaterialScreens.SIGN_PAGE);
        return ok(result);
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private JsonObject userOf(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    private java.util.List<JsonObject> licencesOf(JsonObject user) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement l : seed.getAsJsonArray("licences")) {
            if (!empty(str(user, "idCard")) && str(user, "idCard").equals(str(l.getAsJsonObject(), "holderCode"))) {
                list.add(l.getAsJsonObject());
            }
        }
        return list;
    }

    private java.util.List<JsonObject> materialsOf(JsonObject user) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement m : materials) {
            if (str(user, "userId").equals(str(m.getAsJsonObject(), "userId"))) {
                list.add(m.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject ownLicence(JsonObject user, String licenseId) {
        for (JsonObject licence : licencesOf(user)) {
            if (str(licence, "licenseId").equals(licenseId)) {
                return licence;
            }
        }
        return null;
    }

    private JsonObject licence(String licenseId) {
        for (JsonElement l : seed.getAsJsonArray("licences")) {
            if (str(l.getAsJsonObject(), "licenseId").equals(licenseId)) {
                return l.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** One page of a list (page from 1, size from pageSize or size, all when absent). */
    private static JsonObject page(JsonArray all, StubServer.Request r, String totalKey, String listKey) {
        int page = number(r.param("page"), 1);
        int size = number(r.param("pageSize") != null ? r.param("pageSize") : r.param("size"), Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        for (int i = (int) Math.min((long) (page - 1) * size, all.size()); i < all.size() && list.size() < size; i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty(totalKey, String.valueOf(all.size()));
        result.add(listKey, list);
        return result;
    }

    private static StubServer.Response ok(Object result) {
        return answer("0", "成功", result);
    }

    private static StubServer.Response answer(String status, String message, Object result) {
        JsonObject head = new JsonObject();
        head.addProperty("status", status);
        head.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("head", head);
        envelope.add("result", result instanceof JsonElement ? (JsonElement) result : StubServer.GSON.toJsonTree(result));
        return StubServer.Response.json(envelope);
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Math.max(1, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
