/*
 * Part of the server replacement (see StubServer): licence gateway services that only the material screens call,
 * answered inside the gateway's dispatch (LicenceGateway's SCREENS list). A material's details, its record and its
 * deletion by its maker (the materials are LicenceGateway's, seeded from data/licence.json), the catalogue of
 * materials a user can make in an area (data/licence-materials.json; an upload names its catalogue entry, which gives
 * the new material its type), and a material-use code (LWA7): the user signs the random factor of a licence use
 * (LicenceAuthScreens) with the PIN and hands the signature with the code; the gateway answers the material to sign
 * and its signing page. The material's signing and picture pages (/file/material/sign, /file/material/view, on the
 * gateway's host) show its name, maker, date and state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class LicenceMaterialScreens {
    private static final JsonObject SEED = StubServer.seed("licence-materials");
    /** The page a material is signed on (the upload's answer and a material-use code name it). */
    static final String SIGN_PAGE = SEED.get("signPage").getAsString();
    /** The path the material pages are served under. */
    static final String PAGES = "/file/material/";

    private LicenceMaterialScreens() {
    }

    static JsonElement serve(String path, StubServer.Request r, JsonObject user) {
        switch (path) {
            case "V1/material/getInfo": return info(own(r.param("materialId"), user), user);
            case "V1/material/delete": return delete(own(r.param("materialId"), user));
            case "V2/material/get": return withPicturePage(own(r.param("materialId"), user).deepCopy());
            case "V1/catalog/getList": return catalogues(r);
            case "V2/material/getMaterialUseQrCodeInfo": return useCode(r, user);
            default: return null;
        }
    }

    private static JsonObject withPicturePage(JsonObject material) {
        material.addProperty("materialPath", SEED.get("picturePage").getAsString() + "?materialId=" + text(material, "materialId"));
        return material;
    }

    /** A material's signing page (sign) or picture page (view), for the user the page's token names. */
    static StubServer.Response page(StubServer.Request r, JsonObject user) {
        String kind = r.path.substring(PAGES.length());
        if (user == null || !("sign".equals(kind) || "view".equals(kind))) {
            return StubServer.Response.status(404, "no such page");
        }
        JsonObject material;
        try {
            material = own(r.param("materialId"), user);
        } catch (LicenceScreens.Refusal refused) {
            return StubServer.Response.status(404, refused.getMessage());
        }
        String title = ("sign".equals(kind) ? "材料签名：" : "材料图片：") + text(material, "materialName");
        String state = SEED.getAsJsonObject("states").has(text(material, "state"))
                ? SEED.getAsJsonObject("states").get(text(material, "state")).getAsString() : text(material, "state");
        String body = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>制作人：" + text(user, "userName")
                + "</p><p>制作日期：" + text(material, "createTime") + "</p><p>状态：" + state + "</p></body></html>";
        return StubServer.Response.bytes("text/html;charset=UTF-8", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The catalogue entry with this id, or null. */
    static JsonObject catalogue(String catalogId) {
        for (JsonElement c : SEED.getAsJsonArray("catalogues")) {
            if (text(c.getAsJsonObject(), "catalogId").equals(catalogId)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The material with this id that user made. */
    private static JsonObject own(String materialId, JsonObject user) {
        for (JsonElement m : LicenceGateway.materials) {
            JsonObject material = m.getAsJsonObject();
            if (text(material, "materialId").equals(materialId) && text(material, "userId").equals(text(user, "userId"))) {
                return material;
            }
        }
        throw new LicenceScreens.Refusal("1008", "未查询到该材料");
    }

    private static JsonObject info(JsonObject material, JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("materialName", text(material, "materialName"));
        info.addProperty("userName", text(user, "userName"));
        info.addProperty("createTime", text(material, "createTime"));
        info.addProperty("state", text(material, "state"));
        return info;
    }

    private static JsonElement delete(JsonObject material) {
        LicenceGateway.materials.remove(material);
        return new com.google.gson.JsonPrimitive(text(material, "materialId"));
    }

    /** The catalogue entries of the asked kind in the area, whose name holds the keyword. */
    private static JsonArray catalogues(StubServer.Request r) {
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
        JsonArray found = new JsonArray();
        for (JsonElement c : SEED.getAsJsonArray("catalogues")) {
            JsonObject entry = c.getAsJsonObject();
            if (text(entry, "catalogType").equals(r.param("catalogType")) && text(entry, "areaCode").equals(r.param("areaCode"))
                    && text(entry, "catalogName").contains(keyword)) {
                found.add(entry.deepCopy());
            }
        }
        return found;
    }

    /** A material-use code signed over the user's random factor: the material it asks the user to sign. */
    private static JsonObject useCode(StubServer.Request r, JsonObject user) {
        JsonObject use = null;
        for (JsonElement c : SEED.getAsJsonArray("useCodes")) {
            if (text(c.getAsJsonObject(), "code").equals(r.param("qrCodeContent"))) {
                use = c.getAsJsonObject();
            }
        }
        if (use == null) {
            throw new LicenceScreens.Refusal("1005", "二维码无效或已过期");
        }
        LicenceAuthScreens.spendUseRandomCode(r, user); // the factor of common/makeLicenseUseRadomCode
        JsonObject material = own(text(use, "materialId"), user);
        JsonObject answer = new JsonObject();
        answer.addProperty("materialId", text(material, "materialId"));
        answer.addProperty("materialName", text(material, "materialName"));
        answer.addProperty("materialType", Integer.parseInt(text(material, "materialType")));
        for (JsonElement t : StubServer.seed("licence-screens").getAsJsonArray("materialTypes")) {
            if (text(t.getAsJsonObject(), "materialTypeValue").equals(text(material, "materialType"))) {
                answer.addProperty("materialTypeName", text(t.getAsJsonObject(), "materialTypeName"));
            }
        }
        answer.addProperty("catalogId", text(material, "catalogId"));
        answer.addProperty("state", text(material, "state"));
        answer.addProperty("holderName", text(user, "userName"));
        answer.addProperty("holderCode", text(user, "idCard"));
        answer.addProperty("signType", "1");
        answer.addProperty("docSignUrl", SIGN_PAGE);
        return answer;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
