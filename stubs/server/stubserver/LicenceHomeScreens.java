/*
 * Part of the server replacement (see StubServer): licence gateway services that only the licence home screens call,
 * answered inside the gateway's own dispatch (LicenceGateway hands on the paths it has no case for). The gateway's
 * licence store holds licences (category 0 or 1, or none), proofs (category 2) and cards (category 3); data/licence-home.json adds
 * proofs, cards and a company's proof to it, and keeps the card types, the catalogues of licences one can collect and
 * the issuing departments' register of licences not collected yet. Who may act for a company (its legal person or an
 * administrator) and the companies' own licences are LicenceAuthScreens' (data/licence-auth.json). Served: the
 * classify lists (licences or proofs by state), a company's lists and home, the card package, and collecting a
 * licence (the register's licence moves into the holder's package).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LicenceHomeScreens {
    private static final JsonObject SEED = StubServer.seed("licence-home");
    /** The companies' licences (data/licence-auth.json, read only). */
    private static final JsonArray COMPANY_LICENCES = StubServer.seed("licence-auth").getAsJsonArray("companyLicences");
    /** The gateway's licence and material stores (shared with LicenceGateway). */
    private static JsonArray licences = new JsonArray();
    private static JsonArray materials = new JsonArray();
    /** Collections made: userId -> the catalogue ids they collected. */
    private static final Map<String, List<String>> collections = new LinkedHashMap<>();

    private LicenceHomeScreens() {
    }

    /** Takes the gateway's licence and material stores and adds this part's seeded licences, proofs and cards to the first. */
    static void share(JsonArray store, JsonArray materialStore) {
        licences = store;
        materials = materialStore;
        for (JsonElement l : SEED.getAsJsonArray("licences")) {
            store.add(l.deepCopy());
        }
        // catalogues a user applied for whose licence is not issued yet
        for (java.util.Map.Entry<String, JsonElement> c : SEED.getAsJsonObject("collections").entrySet()) {
            for (JsonElement catalogId : c.getValue().getAsJsonArray()) {
                collections.computeIfAbsent(c.getKey(), id -> new ArrayList<>()).add(catalogId.getAsString());
            }
        }
    }

    /** The answer to a home screen service for user, or null when path names none; throws Refusal for a refused request. */
    static JsonElement serve(String path, StubServer.Request r, JsonObject user) {
        switch (path) {
            case "license/licenseList": return classified(r, held(user, r.param("holderCode")));
            case "ecpservices/v1/company/cert/getLicenseList": return classified(r, companyLicences(user, r.param("companyId")));
            case "ecpservices/v1/company/cert/getUserCertList": return companyHome(user, companyLicences(user, r.param("companyId")));
            case "card/getCardType": return cardTypes(user);
            case "card/getCardList": return cards(user, r.param("licenceTypeUnid"));
            case "zhengzhou/V1/getCatalogList": return collectedCatalogs(user);
            case "zhengzhou/V1/getLicenseList": return ofType(user, r.param("typeCode"));
            case "catalog/getCatalogList": return catalogPage(user, r);
            case "catalog/getStatusByIds": return statuses(user, r.param("catalogIds"));
            case "licenseCollection/collection": return collect(user, r);
            default: return null;
        }
    }

    /** The role the login gives a user who is the legal person or an administrator of the company it names (LicenceAuthScreens' roles), or null. */
    static JsonObject companyRole(JsonObject user, String companyId) {
        for (JsonElement r : LicenceAuthScreens.roles(user)) {
            JsonObject role = r.getAsJsonObject();
            if (!"0".equals(text(role, "roleCode")) && !text(role, "companyId").isEmpty() && text(role, "companyId").equals(companyId)) {
                return role;
            }
        }
        return null;
    }

    /** What a stored entry is: "prove" (category 2), "card" (category 3) or "licence". */
    private static String kind(JsonObject licence) {
        String category = text(licence, "category");
        return "2".equals(category) ? "prove" : "3".equals(category) ? "card" : "licence";
    }

    /** Licences, proofs or cards (by kind) of a holder, in the store's order. */
    private static List<JsonObject> holderLicences(String holderCode, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement l : licences) {
            JsonObject licence = l.getAsJsonObject();
            if (!holderCode.isEmpty() && holderCode.equals(text(licence, "holderCode")) && kind.equals(kind(licence))) {
                list.add(licence);
            }
        }
        return list;
    }

    /** All that the user holds as a person; another holder's code is refused. */
    private static List<JsonObject> held(JsonObject user, String holderCode) {
        String idCard = text(user, "idCard");
        if (idCard.isEmpty() || !idCard.equals(holderCode)) {
            throw new LicenceScreens.Refusal("1006", "无权查询该持证人的证照");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement l : licences) {
            if (idCard.equals(text(l.getAsJsonObject(), "holderCode"))) {
                all.add(l.getAsJsonObject());
            }
        }
        return all;
    }

    /** All that a company (by its credit code) holds, for its legal person or administrator: the store's and the companies' licences. */
    private static List<JsonObject> companyLicences(JsonObject user, String companyId) {
        if (companyRole(user, companyId) == null) {
            throw new LicenceScreens.Refusal("1006", "无权查询该企业的证照");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonArray store : new JsonArray[]{licences, COMPANY_LICENCES}) {
            for (JsonElement l : store) {
                if (text(l.getAsJsonObject(), "holderCode").equals(companyId)) {
                    all.add(l.getAsJsonObject());
                }
            }
        }
        return all;
    }

    /**
     * One page of a classify list: category "1" licences, "2" proofs; stateType "1" valid, "2" expired, "3" voided;
     * hideFlag "0" leaves hidden ones out, "1" lists only them; an area code matches its own and lower areas.
     */
    private static JsonObject classified(StubServer.Request r, List<JsonObject> all) {
        String kind = "2".equals(r.param("category")) ? "prove" : "licence";
        String area = String.valueOf(r.param("areaCode") == null ? "" : r.param("areaCode")).replaceAll("0+$", "");
        JsonArray matching = new JsonArray();
        int hidden = 0;
        for (JsonObject licence : all) {
            if (!kind.equals(kind(licence)) || !text(licence, "areaCode").startsWith(area)) {
                continue;
            }
            boolean isHidden = "1".equals(text(licence, "hideFlag"));
            hidden += isHidden ? 1 : 0;
            if ((r.param("stateType") == null || stateKey(licence).equals(r.param("stateType")))
                    && (r.param("hideFlag") == null || isHidden == "1".equals(r.param("hideFlag")))) {
                JsonObject row = licence.deepCopy();
                row.addProperty("stateKey", stateKey(licence));
                matching.add(row);
            }
        }
        JsonObject page = page(matching, number(r.param("page"), 1), number(r.param("pageSize"), 10));
        page.addProperty("isHideService", hidden > 0 ? 1 : 0);
        return page;
    }

    /** A company's home: its licences, proofs and cards, and the materials of the user acting for it. */
    private static JsonObject companyHome(JsonObject user, List<JsonObject> all) {
        JsonArray licenceList = new JsonArray();
        JsonArray proveList = new JsonArray();
        JsonArray cardList = new JsonArray();
        for (JsonObject licence : all) {
            String kind = kind(licence);
            ("prove".equals(kind) ? proveList : "card".equals(kind) ? cardList : licenceList).add(licence);
        }
        JsonObject home = new JsonObject();
        home.add("licenseList", section(licenceList));
        home.add("proveList", section(proveList));
        home.add("cardList", section(cardList));
        JsonArray materialList = new JsonArray();
        for (JsonElement m : materials) {
            if (text(m.getAsJsonObject(), "userId").equals(text(user, "userId"))) {
                materialList.add(m);
            }
        }
        home.add("materialList", section(materialList));
        return home;
    }

    /** The card types of which the user holds a card. */
    private static JsonArray cardTypes(JsonObject user) {
        JsonArray types = new JsonArray();
        for (JsonElement t : SEED.getAsJsonArray("cardTypes")) {
            if (!holderCards(user, text(t.getAsJsonObject(), "licenceTypeUnid")).isEmpty()) {
                types.add(t.deepCopy());
            }
        }
        return types;
    }

    private static JsonObject cards(JsonObject user, String typeUnid) {
        JsonArray list = new JsonArray();
        for (JsonObject card : holderCards(user, String.valueOf(typeUnid))) {
            list.add(card);
        }
        return section(list);
    }

    private static List<JsonObject> holderCards(JsonObject user, String typeUnid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject card : holderLicences(text(user, "idCard"), "card")) {
            if (text(card, "licenceTypeUnid").equals(typeUnid)) {
                list.add(card);
            }
        }
        return list;
    }

    /** The user's licences of one type code, each also named as certificateName (the several-licences list reads it). */
    private static JsonObject ofType(JsonObject user, String typeCode) {
        JsonArray list = new JsonArray();
        for (JsonObject licence : holderLicences(text(user, "idCard"), "licence")) {
            if (text(licence, "licenseTypeCode").equals(typeCode)) {
                JsonObject row = licence.deepCopy();
                row.addProperty("certificateName", text(licence, "licenseName"));
                list.add(row);
            }
        }
        return page(list, 1, Integer.MAX_VALUE);
    }

    /** The catalogues of the licences the user holds or collected; isLicense "1" when a licence of it is in the package. */
    private static JsonArray collectedCatalogs(JsonObject user) {
        JsonArray list = new JsonArray();
        List<String> typesSeen = new ArrayList<>();
        for (JsonElement c : SEED.getAsJsonArray("catalogs")) {
            JsonObject catalog = c.getAsJsonObject().deepCopy();
            boolean holds = ofType(user, text(catalog, "tycertcatCode")).get("total").getAsInt() > 0;
            if (collected(user, catalog) && !typesSeen.contains(text(catalog, "tycertcatCode"))) {
                typesSeen.add(text(catalog, "tycertcatCode"));
                catalog.addProperty("isLicense", holds ? "1" : "0");
                list.add(catalog);
            }
        }
        return list;
    }

    /** The catalogues of an area, status 0 once the user collected it or holds a licence of it, else 1 (can be collected). */
    private static JsonObject catalogPage(JsonObject user, StubServer.Request r) {
        String area = String.valueOf(r.param("areaCode") == null ? "" : r.param("areaCode")).replaceAll("0+$", "");
        JsonArray list = new JsonArray();
        for (JsonElement c : SEED.getAsJsonArray("catalogs")) {
            JsonObject catalog = c.getAsJsonObject().deepCopy();
            if (text(catalog, "areaCode").startsWith(area)) {
                catalog.addProperty("status", collected(user, catalog) ? 0 : 1);
                list.add(catalog);
            }
        }
        return page(list, number(r.param("page"), 1), number(r.param("size"), 10));
    }

    /** For each asked catalogue: whether the user has collected it (or holds a licence of it). */
    private static JsonObject statuses(JsonObject user, String catalogIds) {
        JsonObject states = new JsonObject();
        for (JsonElement c : SEED.getAsJsonArray("catalogs")) {
            JsonObject catalog = c.getAsJsonObject();
            if (java.util.Arrays.asList(String.valueOf(catalogIds).split(",")).contains(text(catalog, "catalogId"))) {
                states.addProperty(text(catalog, "catalogId"), collected(user, catalog));
            }
        }
        return states;
    }

    private static boolean collected(JsonObject user, JsonObject catalog) {
        return collectionsOf(user).contains(text(catalog, "catalogId"))
                || ofType(user, text(catalog, "tycertcatCode")).get("total").getAsInt() > 0;
    }

    /**
     * Collects a licence for its holder: the catalogue's required conditions must be filled in, and the register must
     * hold a licence of that catalogue for the holder; it moves into the holder's package.
     */
    private static JsonElement collect(JsonObject user, StubServer.Request r) {
        if (text(user, "idCard").isEmpty() || !text(user, "idCard").equals(r.param("holderCode"))) {
            throw new LicenceScreens.Refusal("1006", "只能领取本人的证照");
        }
        JsonObject catalog = null;
        for (JsonElement c : SEED.getAsJsonArray("catalogs")) {
            catalog = text(c.getAsJsonObject(), "catalogId").equals(r.param("catalogId")) ? c.getAsJsonObject() : catalog;
        }
        if (catalog == null) {
            throw new LicenceScreens.Refusal("1008", "未查询到该证照目录");
        }
        JsonObject conditions;
        try {
            String json = r.param("applyConditionJson");
            conditions = json == null || json.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new LicenceScreens.Refusal("1009", "领取条件格式错误");
        }
        for (JsonElement f : catalog.getAsJsonArray("applyCondList")) {
            JsonObject field = f.getAsJsonObject();
            if ("1".equals(text(field, "require")) && text(conditions, text(field, "enName")).trim().isEmpty()) {
                throw new LicenceScreens.Refusal("1009", text(field, "chName") + "不能为空");
            }
        }
        JsonArray register = SEED.getAsJsonArray("register");
        for (int i = 0; i < register.size(); i++) {
            JsonObject entry = register.get(i).getAsJsonObject();
            JsonObject licence = entry.getAsJsonObject("licence");
            if (text(entry, "catalogId").equals(r.param("catalogId")) && text(licence, "holderCode").equals(r.param("holderCode"))) {
                register.remove(i);
                licences.add(licence);
                collectionsOf(user).add(r.param("catalogId"));
                return new JsonPrimitive(text(licence, "licenseId"));
            }
        }
        throw new LicenceScreens.Refusal("1010", "未查询到您名下可领取的" + text(catalog, "certname"));
    }

    /** The licence's state: as stored, else "1" while valid and "2" once its end date has passed. */
    private static String stateKey(JsonObject licence) {
        if (!text(licence, "stateKey").isEmpty()) {
            return text(licence, "stateKey");
        }
        return text(licence, "validTimeEnd").compareTo(java.time.LocalDate.now().toString()) >= 0 ? "1" : "2";
    }

    private static List<String> collectionsOf(JsonObject user) {
        return collections.computeIfAbsent(text(user, "userId"), id -> new ArrayList<>());
    }

    private static JsonObject section(JsonArray list) {
        JsonObject section = new JsonObject();
        section.add("serviceList", list);
        section.addProperty("totalCount", String.valueOf(list.size()));
        return section;
    }

    /** Page (from 1) of size entries: {list, total}. */
    private static JsonObject page(JsonArray all, int page, int size) {
        JsonArray list = new JsonArray();
        for (long i = (long) (page - 1) * size; i < all.size() && list.size() < size; i++) {
            list.add(all.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", all.size());
        return result;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Math.max(1, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
