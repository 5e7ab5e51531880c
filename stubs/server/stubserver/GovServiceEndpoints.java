/*
 * Part of the server replacement (see StubServer): the government-affairs paths of the services and search
 * components. Areas, departments, themes, special types, affairs and services from data/govservice.json; affair
 * lists filtered by department, theme, area, mode, special type and keyword, paged; theme, department and service
 * searches by keyword; counts; the search bar's keyword and hot keywords; an affair's work guide, the page the
 * app's thirdH5ServiceUrl links to (/gov-affairs/work-guide.html?id=). The online declaration: DeclareEndpoints.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class GovServiceEndpoints {
    private static final String AFFAIRS = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/";
    private static JsonObject seed;

    private GovServiceEndpoints() {
    }

    static void install(StubServer server) {
        seed = StubServer.seed("govservice");
        DeclareEndpoints.install(server);
        server.handle(AFFAIRS + "get-gov-area", r -> ok(seed.get("area")));
        server.handle(AFFAIRS + "get-special-type", r -> ok(seed.get("specialTypes")));
        server.handle(AFFAIRS + "list-theme/", r -> {
            String mode = last(r.path);
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("themes")) {
                if (mode.isEmpty() || str(e, "forUser").equals(mode)) {
                    out.add(e);
                }
            }
            return ok(out);
        });
        server.handle(AFFAIRS + "list-dept/", r -> ok(page(departments(segment(r.path, 2), null), r.param("pageNumber"), r.param("pageSize"))));
        server.handle(AFFAIRS + "list-special-dept/", r -> ok(departments(segment(r.path, 2), last(r.path))));
        server.handle(AFFAIRS + "affairs-search", r -> ok(page(affairs(r.json(), false), num(r.json(), "pageNumber"), num(r.json(), "pageSize"))));
        server.handle(AFFAIRS + "special-affairs-search", r -> ok(page(affairs(r.json(), true), num(r.json(), "pageNumber"), num(r.json(), "pageSize"))));
        server.handle(AFFAIRS + "count-affairs-search-special", r -> ok(new JsonPrimitive(affairs(r.json(), true).size())));
        server.handle(AFFAIRS + "count-affairs-search", r -> ok(new JsonPrimitive(affairs(r.json(), false).size())));
        server.handle(AFFAIRS + "search-theme", r -> ok(byKeyword(seed.getAsJsonArray("themes"), "name", r.json())));
        server.handle(AFFAIRS + "search-dept", r -> ok(byKeyword(departments("", null), "name", r.json())));
        server.handle("/tongplatform/support/service/v1/service/list-search", r -> ok(byKeyword(seed.getAsJsonArray("services"), "name", r.json())));
        server.handle("/tongplatform/support/service/v1/service/list-prefix-keyword", r -> {
            String prefix = str(r.json(), "prefix");
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("affairs")) {
                if (!prefix.isEmpty() && str(e, "serviceName").startsWith(prefix)) {
                    out.add(str(e, "serviceName"));
                }
            }
            return ok(out);
        });
        server.handle("/tongplatform/common/generalconfig/v1/keywords/getKeyword", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("keyword", seed.getAsJsonObject("keywords").get("searchText").getAsString());
            return ok(o);
        });
        server.handle("/tongplatform/common/generalconfig/v1/keywords/listHotKeywords", r -> ok(seed.getAsJsonObject("keywords").get("hot")));
        server.handle("/gov-affairs/work-guide.html", r -> workGuide(r.param("id")));
    }

    /** The work guide of a stored affair: its name, department, theme, who it serves and its special type. */
    private static StubServer.Response workGuide(String id) {
        for (JsonElement a : seed.getAsJsonArray("affairs")) {
            if (str(a, "id").equals(id)) {
                String theme = "";
                for (JsonElement t : seed.getAsJsonArray("themes")) {
                    theme = str(t, "value").equals(str(a, "themeValue")) ? str(t, "name") : theme;
                }
                String special = "";
                for (JsonElement t : seed.getAsJsonArray("specialTypes")) {
                    special = str(t, "value").equals(str(a, "specialType")) ? str(t, "name") : special;
                }
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>办事指南</title></head><body>"
                        + "<h1>" + str(a, "serviceName") + "</h1><dl>"
                        + "<dt>实施部门</dt><dd>" + str(dept(str(a, "deptId")), "name") + "</dd>"
                        + "<dt>主题</dt><dd>" + theme + "</dd>"
                        + "<dt>服务对象</dt><dd>" + ("02".equals(str(a, "forUser")) ? "法人" : "个人") + "</dd>"
                        + "<dt>办理类型</dt><dd>" + special + "</dd></dl></body></html>";
                return StubServer.Response.bytes("text/html;charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return StubServer.Response.status(404, "事项不存在");
    }

    /** The departments of an area (all of them for the city or no area), with their affair count; of one special type when given. */
    private static JsonArray departments(String areaCode, String specialType) {
        String city = str(seed.get("area"), "areaCode");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("departments")) {
            if (!areaCode.isEmpty() && !areaCode.equals(city) && !str(e, "areaCode").equals(areaCode)) {
                continue;
            }
            int count = 0;
            for (JsonElement a : seed.getAsJsonArray("affairs")) {
                if (str(a, "deptId").equals(str(e, "id"))
                        && (specialType == null || specialType.isEmpty() || str(a, "specialType").equals(specialType))) {
                    count++;
                }
            }
            if (specialType != null && count == 0) {
                continue;
            }
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("serviceNum", count);
            out.add(d);
        }
        return out;
    }

    /** The affairs matching the request's department, theme, area, mode, keyword and (special search) special type. */
    private static JsonArray affairs(JsonObject q, boolean special) {
        String city = str(seed.get("area"), "areaCode");
        String area = str(q, "affairsAreaCode");
        String mode = str(q, "forUser");
        String keyword = str(q, "keyword");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("affairs")) {
            JsonObject dept = dept(str(e, "deptId"));
            if (!str(q, "deptId").isEmpty() && !str(q, "deptId").equals(str(e, "deptId"))
                    || !str(q, "themeValue").isEmpty() && !str(q, "themeValue").equals(str(e, "themeValue"))
                    || !area.isEmpty() && !area.equals(city) && !area.equals(str(dept, "areaCode"))
                    || ("01".equals(mode) || "02".equals(mode)) && !mode.equals(str(e, "forUser"))
                    || !keyword.isEmpty() && !str(e, "serviceName").contains(keyword)
                    || special && !str(q, "specialType").isEmpty() && !str(q, "specialType").equals(str(e, "specialType"))) {
                continue;
            }
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("deptName", str(dept, "name"));
            out.add(a);
        }
        return out;
    }

    private static JsonObject dept(String id) {
        for (JsonElement e : seed.getAsJsonArray("departments")) {
            if (str(e, "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonArray byKeyword(JsonArray items, String field, JsonObject q) {
        String keyword = str(q, "keyword").isEmpty() ? str(q, "keywords") : str(q, "keyword");
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (!keyword.isEmpty() && str(e, field).contains(keyword)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray page(JsonArray all, String pageNumber, String pageSize) {
        if (pageNumber == null || pageSize == null || pageNumber.isEmpty() || pageSize.isEmpty()) {
            return all;
        }
        int size = Integer.parseInt(pageSize);
        int from = (Integer.parseInt(pageNumber) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String num(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : null;
    }

    private static String str(JsonElement o, String name) {
        if (o == null || !o.isJsonObject() || !o.getAsJsonObject().has(name) || o.getAsJsonObject().get(name).isJsonNull()) {
            return "";
        }
        return o.getAsJsonObject().get(name).getAsString();
    }

    /** The path's segment counted from the end (1: the last). */
    private static String segment(String path, int fromEnd) {
        String[] parts = path.split("/");
        return parts.length >= fromEnd ? parts[parts.length - fromEnd] : "";
    }

    private static String last(String path) {
        return path.endsWith("/") ? "" : segment(path, 1);
    }

    private static StubServer.Response ok(JsonElement content) {
        return StubServer.Response.json(CommonEndpoints.ok(content));
    }
}
