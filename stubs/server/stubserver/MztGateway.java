/*
 * Part of the server replacement (see StubServer): the login SDK's gateway invokeservice.do (HTTPS on port 8303, one
 * form field POSTPARAM_JSON naming the service in INVOKESERVICE_CODE) and its file upload (port 8192). State in
 * memory, seeded from data/mzt.json: caller codes, users (a password is kept as its MD5), regions, dictionaries, the
 * bank cards with their holders and reserved mobiles (what a bank's four-element check would answer). Passwords and
 * SMS codes arrive AES-encrypted as the SDK sends them (PlatStringUtil) and are decrypted with the same key. Uploaded
 * files are kept and served where the upload answer says. Answers: {success, code, msg, data}; code -1 when the user
 * token is not the one issued at login.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class MztGateway {
    static final String PATH = "/dataset/AppSerController/invokeservice.do";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static JsonObject seed;
    /** USER_ID -> user (with its password's MD5 "pwdMd5" and current USER_TOKEN). */
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** mobile -> last SMS code issued. */
    private static final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** QR login codes issued to the web page -> the user who confirmed it ("" while waiting). */
    private static final Map<String, String> qrCodes = new LinkedHashMap<>();
    /** file id -> the uploaded bytes. */
    private static final Map<String, byte[]> files = new LinkedHashMap<>();
    private static int nextId = 1000;

    private MztGateway() {
    }

    static void install(StubServer server) throws java.io.IOException {
        reset();
        File keystore = new File(System.getProperty("mzt.keystore", "stubs/server/stubserver/data/mzt-https.p12"));
        server.listenHttps(8303, keystore, "stubserver".toCharArray());
        server.listenHttps(8192, keystore, "stubserver".toCharArray());
        server.handle(8303, PATH, MztGateway::invoke);
        server.handle(8192, "/mztAppFile/upload/file", MztGateway::upload);
        server.handle(8192, "/mztAppFile/files/", MztGateway::file);
    }

    /** Back to the seeded state. */
    public static synchronized void reset() {
        seed = StubServer.seed("mzt");
        users.clear();
        smsCodes.clear();
        qrCodes.clear();
        files.clear();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            setPassword(u, str(u, "password"));
            u.remove("password");
            users.put(u.get("USER_ID").getAsString(), u);
        }
    }

    /** The MD5 (lower-case hex) of the user's password, "" when none is set. */
    public static synchronized String passwordHash(JsonObject user) {
        return str(user, "pwdMd5");
    }

    /** A new password given as its MD5 (the platform's change of password). */
    public static synchronized void setPasswordHash(JsonObject user, String md5) {
        user.addProperty("pwdMd5", md5.toLowerCase());
    }

    private static void setPassword(JsonObject user, String password) {
        user.addProperty("pwdMd5", password.isEmpty() ? "" : AccountEndpoints.md5(password));
    }

    private static boolean passwordIs(JsonObject user, String password) {
        return !password.isEmpty() && AccountEndpoints.md5(password).equals(str(user, "pwdMd5"));
    }

    /** Sends a new SMS code to a mobile (what the person then reads on the phone). */
    public static synchronized void sendSmsCode(String mobile) {
        // The code is only stored in memory, where smsCode and the code checks read it; no text
        // message is sent to the phone, as the real gateway's SMS service would send one.
        smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
    }

    /** Whether the code is the one last sent to the mobile; a right code is used up. */
    public static synchronized boolean useSmsCode(String mobile, String code) {
        boolean right = !code.isEmpty() && code.equals(smsCodes.get(mobile));
        if (right) {
            smsCodes.remove(mobile);
        }
        return right;
    }

    /** A QR login code as the web login page shows it: issued here, good for one confirmation. */
    public static synchronized String issueQrCode() {
        String code = "QR" + Long.toHexString(RANDOM.nextLong());
        qrCodes.put(code, "");
        return code;
    }

    /** The user who confirmed a QR login code ("" while nobody has, null when never issued). */
    public static synchronized String qrLogin(String code) {
        return qrCodes.get(code);
    }

    /** The SMS code last sent to a mobile (what the person would read on the phone). */
    public static synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The stored user with this id, as the server holds it. */
    public static synchronized JsonObject user(String userId) {
        return users.get(userId);
    }

    public static synchronized JsonObject userByMobile(String mobile, int type) {
        for (JsonObject u : users.values()) {
            if (mobile.equals(str(u, "USER_MOBILE")) && u.get("USER_TYPE").getAsInt() == type) {
                return u;
            }
        }
        return null;
    }

    private static synchronized StubServer.Response invoke(StubServer.Request request) throws Exception {
        if (!signed(request)) {
            return answer(false, 401, "签名校验失败", null);
        }
        JsonObject p = new JsonParser().parse(request.param("POSTPARAM_JSON")).getAsJsonObject();
        String service = str(p, "INVOKESERVICE_CODE");
        if (!has(seed.getAsJsonArray("callerCodes"), str(p, "INVOKECALLER_CODE"))) {
            return answer(false, 1, "接口调用者编码无效", null);
        }
        JsonObject user = users.get(str(p, "USER_ID"));
        if (p.has("USER_TOKEN") && (user == null || !str(p, "USER_TOKEN").equals(str(user, "USER_TOKEN")))) {
            return answer(false, -1, "登录状态已过期", null);
        }
        switch (service) {
            case "001":
                return login(p);
            case "002":
                return register(p);
            case "003":
                if (!passwordIs(user, decrypt(str(p, "USER_OLDPASS")))) {
                    return answer(false, 1, "原密码错误", null);
                }
                setPassword(user, decrypt(str(p, "USER_PASS")));
                return answer(true, 0, "修改成功", null);
            case "004":
                return p.has("TYPE_CODE") ? datas(dictionary(str(p, "TYPE_CODE"))) : answer(true, 0, "授权码有效", null);
            case "005":
                user.add("QUESLIST", p.get("QUESLIST"));
                user.addProperty("USER_CONFIGPASS", 1);
                return answer(true, 0, "设置成功", null);
            case "006":
                JsonElement regions = seed.getAsJsonObject("regions").get(str(p, "PARENT_TYPECODE"));
                return datas(regions == null ? new JsonArray() : regions.getAsJsonArray());
            case "007":
                for (String k : new String[]{"USER_ACCOUNT", "USER_EMAIL", "CZD_CITYCODE", "CZD_AREACODE", "CZD_ADDRESS"}) {
                    if (p.has(k)) {
                        user.addProperty(k, str(p, k));
                    }
                }
                return answer(true, 0, "修改成功", null);
            case "010":
                user.addProperty("USER_PHOTOURL", str(p, "USER_PHOTOURL"));
                return answer(true, 0, "修改成功", null);
            case "012":
                sendSmsCode(str(p, "USER_MOBILE"));
                return answer(true, 0, "发送成功", null);
            case "013":
                if (user == null || !str(p, "USER_SMSVALIDCODE").equals(smsCodes.get(str(user, "USER_MOBILE")))) {
                    return answer(false, 1, "验证码错误", null);
                }
                setPassword(user, decrypt(str(p, "USER_PASS")));
                smsCodes.remove(str(user, "USER_MOBILE"));
                return answer(true, 0, "重置成功", null);
            case "030":
                if (!str(p, "USER_SMSVALIDCODE").equals(smsCodes.get(str(p, "USER_MOBILE")))) {
                    return answer(false, 1, "验证码错误", null);
                }
                user.addProperty("USER_MOBILE", str(p, "USER_MOBILE"));
                return answer(true, 0, "修改成功", null);
            case "031":
                boolean ok = str(p, "VALID_CODE").equals(smsCodes.get(str(p, "USER_MOBILE")));
                return answer(ok, ok ? 0 : 1, ok ? "验证成功" : "验证码错误", null);
            case "032": {
                JsonObject found = userByMobile(str(p, "USER_MOBILE"), Integer.parseInt(str(p, "USER_TYPE")));
                if (found == null || (p.has("USER_IDCARD") && !str(p, "USER_IDCARD").equals(str(found, "USER_IDCARD")))) {
                    return answer(false, 1, "该账号未注册", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("USER_ID", str(found, "USER_ID"));
                data.addProperty("USER_TYPE", found.get("USER_TYPE").getAsInt());
                return answer(true, 0, "该手机号已注册", data);
            }
            case "033":
                return user == null ? answer(false, 1, "用户不存在", null) : answer(true, 0, "", publicUser(user));
            case "042": {
                JsonObject asked = p.getAsJsonArray("QUESLIST").get(0).getAsJsonObject();
                boolean right = false;
                for (JsonElement q : user.has("QUESLIST") ? user.getAsJsonArray("QUESLIST") : new JsonArray()) {
                    right |= str(q.getAsJsonObject(), "PASSQUES_CODE").equals(str(asked, "PASSQUES_CODE"))
                            && str(q.getAsJsonObject(), "PASSQUES_ANSWER").equals(str(asked, "PASSQUES_ANSWER"));
                }
                return answer(right, right ? 0 : 1, right ? "验证成功" : "密保答案错误", null);
            }
            case "068":
                setPassword(user, decrypt(str(p, "USER_PASS")));
                return answer(true, 0, "设置成功", null);
            case "069":
                if (!"".equals(qrCodes.get(str(p, "QR_CODE")))) {
                    return answer(false, 1, "二维码已失效，请刷新后重试", null);
                }
                qrCodes.put(str(p, "QR_CODE"), str(user, "USER_ID"));
                return answer(true, 0, "登录成功", null);
            case "088":
                return answer(true, 0, "", seed.getAsJsonObject("liveCheckKey"));
            case "092":
                if (!passwordIs(user, decrypt(str(p, "USER_PASS")))
                        || !str(p, "USER_SMSVALIDCODE").equals(smsCodes.get(str(user, "USER_MOBILE")))) {
                    return answer(false, 1, "密码或验证码错误", null);
                }
                users.remove(str(user, "USER_ID"));
                return answer(true, 0, "注销成功", null);
            case "117":
                return datas(authList(user));
            case "118":
                if ("111".equals(str(p, "CARD_TYPE")) && !validIdCard(str(p, "USER_IDCARD"))) {
                    return answer(false, 1, "证件号码有误，请核对", null);
                }
                if (holder(str(p, "USER_IDCARD"), user) != null) {
                    return answer(false, 8, "该证件已被其他账号实名认证，如非本人操作可申诉", null);
                }
                if (p.has("POPULATION_SEX")) {
                    user.addProperty("POPULATION_SEX", Integer.parseInt(str(p, "POPULATION_SEX")));
                }
                user.addProperty("USER_NAME", str(p, "USER_NAME"));
                user.addProperty("USER_IDCARD", str(p, "USER_IDCARD"));
                user.addProperty("CARD_TYPE", str(p, "CARD_TYPE"));
                user.addProperty("CERTS_SIGNORG", str(p, "CERTS_SIGNORG"));
                user.addProperty("USER_AUTHLEVEL", Math.max(1, user.get("USER_AUTHLEVEL").getAsInt()));
                user.addProperty("NATION_LEVEL", Math.max(3, user.get("NATION_LEVEL").getAsInt()));
                return answer(true, 0, "认证成功", publicUser(user));
            case "119":
                // Any non-empty IMG_CODE passes here, and no portrait is compared with the
                // identity photo as a real face comparison would do; the same holds for the image
                // check of service 122.
                if (str(p, "IMG_CODE").isEmpty()) {
                    return answer(false, 1, "人像比对失败", null);
                }
                user.addProperty("NATION_LEVEL", Math.max(4, user.get("NATION_LEVEL").getAsInt()));
                return answer(true, 0, "人像认证成功", null);
            case "120":
            case "121":
            case "122": {
                if (!str(p, "SMS_CODE").equals(smsCodes.get(str(p, "AUTHRECORD_BANKPHONE")))) {
                    return answer(false, 1, "验证码错误", null);
                }
                // L5 checks the card against the account's identity, the appeal against the identity appealed for
                JsonObject identity = service.equals("120") ? user : p;
                if (str(identity, "USER_IDCARD").isEmpty() || !bankCardMatches(p, identity)) {
                    return answer(false, 1, "银行卡信息与身份信息不一致", null);
                }
                if (service.equals("122") && str(p, "IMG_CODE").isEmpty()) {
                    return answer(false, 1, "人像比对失败", null);
                }
                if (service.equals("121")) {
                    return answer(true, 0, "校验成功", null);
                }
                if (service.equals("122")) {
                    JsonObject other = holder(str(p, "USER_IDCARD"), user);
                    if (other != null) {
                        for (String k : new String[]{"USER_NAME", "USER_IDCARD", "CARD_TYPE", "CERTS_SIGNORG", "CERTS_EFFECTDATE",
                                "CERTS_VALIDDATE", "BANK_NO"}) {
                            other.addProperty(k, "");
                        }
                        other.addProperty("USER_AUTHLEVEL", 0);
                        other.addProperty("NATION_LEVEL", 0);
                    }
                    user.addProperty("USER_NAME", str(p, "USER_NAME"));
                    user.addProperty("USER_IDCARD", str(p, "USER_IDCARD"));
                    user.addProperty("CARD_TYPE", "111");
                    user.addProperty("CERTS_EFFECTDATE", str(p, "CERTS_EFFECTDATE"));
                    user.addProperty("CERTS_VALIDDATE", str(p, "CERTS_VALIDDATE"));
                    user.addProperty("POPULATION_SEX", (str(p, "USER_IDCARD").charAt(16) - '0') % 2 == 1 ? 1 : 2);
                    user.addProperty("USER_AUTHLEVEL", 2);
                }
                user.addProperty("BANK_NO", str(p, "AUTHRECORD_BANKNO"));
                user.addProperty("NATION_LEVEL", 5);
                return answer(true, 0, "认证成功", null);
            }
            case "132":
                return companies(str(p, "USER_MOBILE"));
            case "142":
                JsonArray all = new JsonArray();
                for (String t : str(p, "TYPE_CODES").split(",")) {
                    all.addAll(dictionary(t));
                }
                return datas(all);
            case "174":
                return holder(str(p, "USER_IDCARD"), user) != null ? answer(true, 0, "该证件已被其他账号实名，可申诉", null)
                        : answer(false, 1, "未找到占用该证件的账号", null);
            default:
                return answer(false, 404, "未知服务 " + service, null);
        }
    }

    private static StubServer.Response login(JsonObject p) throws Exception {
        JsonObject user = userByMobile(str(p, "username"), Integer.parseInt(str(p, "userType")));
        if (user != null && "2".equals(str(p, "userType")) && !str(p, "useridcard").equals(str(user, "USER_IDCARD"))) {
            user = null;
        }
        String secret = decrypt(str(p, "password"));
        boolean ok;
        if ("3".equals(str(p, "loginType"))) {
            ok = user != null && secret.equals(smsCodes.get(str(user, "USER_MOBILE")));
            if (ok) {
                smsCodes.remove(str(user, "USER_MOBILE"));
            }
        } else {
            ok = user != null && passwordIs(user, secret);
        }
        if (!ok) {
            return answer(false, 1, "3".equals(str(p, "loginType")) ? "验证码错误" : "用户名或密码错误", null);
        }
        user.addProperty("USER_TOKEN", Long.toHexString(RANDOM.nextLong()));
        return answer(true, 0, "登录成功", publicUser(user));
    }

    private static StubServer.Response register(JsonObject p) throws Exception {
        String mobile = str(p, "USER_MOBILE");
        int type = Integer.parseInt(str(p, "USER_TYPE"));
        if (!str(p, "USER_SMSVALIDCODE").equals(smsCodes.get(mobile))) {
            return answer(false, 1, "验证码错误", null);
        }
        if (userByMobile(mobile, type) != null) {
            return answer(false, 1, "该手机号已被注册", null);
        }
        JsonObject u = new JsonObject();
        u.addProperty("USER_ID", "U" + (nextId++));
        u.addProperty("USER_MOBILE", mobile);
        u.addProperty("USER_TYPE", type);
        u.addProperty("USER_AUTHLEVEL", 0);
        u.addProperty("NATION_LEVEL", 0);
        // a legal person: the company's name and credit code as USER_NAME and USER_IDCARD, with the form's other fields
        for (String k : new String[]{"USER_NAME", "USER_IDCARD", "YWTYDM", "LEGALPERSON_TYPE", "LEGALPERSON_ACCTYPE",
                "LEGALPERSON_JBRNAME", "LEGALPERSON_JBRIDCARD", "LEGALPERSON_NAME", "CARD_TYPE", "LEGALPERSON_IDCARD", "NATION_CODE"}) {
            if (p.has(k)) {
                u.add(k, p.get(k));
            }
        }
        setPassword(u, decrypt(str(p, "USER_PASS")));
        users.put(str(u, "USER_ID"), u);
        smsCodes.remove(mobile);
        return answer(true, 0, "注册成功", null);
    }

    private static StubServer.Response companies(String mobile) {
        JsonArray list = new JsonArray();
        for (JsonObject u : users.values()) {
            if (mobile.equals(str(u, "USER_MOBILE")) && u.get("USER_TYPE").getAsInt() == 2) {
                JsonObject c = new JsonObject();
                c.addProperty("LABEL", str(u, "USER_NAME"));
                c.addProperty("VALUE", str(u, "USER_IDCARD"));
                list.add(c);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("idcardSize", list.size());
        data.add("COMPANY_CARDLIST", list);
        return answer(true, 0, "", data);
    }

    /** The other personal account that holds an identity number, or null. */
    private static JsonObject holder(String idCard, JsonObject except) {
        for (JsonObject u : users.values()) {
            if (u != except && u.get("USER_TYPE").getAsInt() == 1 && !idCard.isEmpty() && idCard.equalsIgnoreCase(str(u, "USER_IDCARD"))) {
                return u;
            }
        }
        return null;
    }

    /** The bank's four elements: the card is known, held by that name and identity number, and the mobile is its own. */
    private static boolean bankCardMatches(JsonObject p, JsonObject identity) {
        for (JsonElement e : seed.getAsJsonArray("bankCards")) {
            JsonObject card = e.getAsJsonObject();
            if (str(card, "BANK_NO").equals(str(p, "AUTHRECORD_BANKNO"))) {
                return str(card, "USER_NAME").equals(str(identity, "USER_NAME"))
                        && str(card, "USER_IDCARD").equalsIgnoreCase(str(identity, "USER_IDCARD"))
                        && str(card, "MOBILE").equals(str(p, "AUTHRECORD_BANKPHONE"));
            }
        }
        return false;
    }

    /** L3 identity, L4 face, L5 bank card: status 0 done, -1 not yet. */
    private static JsonArray authList(JsonObject user) {
        JsonArray list = new JsonArray();
        int nation = user.get("NATION_LEVEL").getAsInt();
        for (int level = 3; level <= 5; level++) {
            JsonObject a = new JsonObject();
            a.addProperty("AUTHRECORD_ID", str(user, "USER_ID") + "-L" + level);
            a.addProperty("AUTHRECORD_LEVEL", level);
            a.addProperty("AUTHRECORD_STATUS", nation >= level ? 0 : -1);
            a.addProperty("USE_OVER", "0");
            list.add(a);
        }
        return list;
    }

    private static JsonArray dictionary(String typeCode) {
        JsonElement list = seed.getAsJsonObject("dictionaries").get(typeCode);
        JsonArray out = new JsonArray();
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("DIC_DICTYPE_CODE", typeCode);
                out.add(d);
            }
        }
        return out;
    }

    /** The avatar upload: stores the file under the uploader and answers where it is. */
    private static synchronized StubServer.Response upload(StubServer.Request request) {
        String type = request.header("content-type");
        String boundary = type.substring(type.indexOf("boundary=") + 9);
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = null;
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        JsonObject user = users.get(fields.get("uploaderId"));
        if (user == null || file == null || file.length == 0) {
            return StubServer.Response.json(failure("上传失败"));
        }
        String id = "F" + (nextId++);
        files.put(id, file);
        JsonObject data = new JsonObject();
        data.addProperty("fileId", id);
        data.addProperty("fileName", fields.get("name"));
        data.addProperty("fileServerUrl", "https://service.example:8192");
        data.addProperty("filePath", "/mztAppFile/files/" + id + ".jpg");
        data.addProperty("fileFullPath", "https://service.example:8192/mztAppFile/files/" + id + ".jpg");
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("code", 0);
        out.add("data", data);
        return StubServer.Response.json(out);
    }

    /** An uploaded file, where the upload's answer put it. */
    private static synchronized StubServer.Response file(StubServer.Request request) {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        byte[] file = files.get(name.replaceFirst("\\.jpg$", ""));
        return file == null ? StubServer.Response.status(404, "no file " + name) : StubServer.Response.bytes("image/jpeg", file);
    }

    private static String failure(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("msg", msg);
        return out.toString();
    }

    private static JsonObject publicUser(JsonObject user) throws Exception {
        JsonObject out = seed.getAsJsonObject("userDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        String pass = str(user, "pwdMd5");
        out.remove("pwdMd5");
        out.remove("QUESLIST");
        out.addProperty("USER_PASS", pass.isEmpty() ? "" : encrypt(pass));
        return out;
    }

    private static StubServer.Response datas(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("datas", list);
        return answer(true, 0, "", data);
    }

    private static StubServer.Response answer(boolean success, int code, String msg, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data);
        }
        return StubServer.Response.json(out);
    }

    /** access_token = md5("app_id" + app_id + "password" + the app's password + "time_stamp" + time_stamp). */
    private static boolean signed(StubServer.Request request) throws Exception {
        String appId = request.header("app_id");
        JsonElement password = seed.getAsJsonObject("apps").get(appId == null ? "" : appId);
        if (password == null) {
            return false;
        }
        String plain = "app_id" + appId + "password" + password.getAsString() + "time_stamp" + request.header("time_stamp");
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(request.header("access_token"));
    }

    private static String decrypt(String base64) throws Exception {
        if (base64.isEmpty()) {
            return "";
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(seed.get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(seed.get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** 18-digit resident identity number with its check digit (GB 11643). */
    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    private static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
