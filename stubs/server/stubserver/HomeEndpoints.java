/* Part of the server replacement (see StubServer): the home page modules' paths (headlines, carousels, recommended
 * services and their categories, a service by its id, area services, recommended image-text resources and to-do counts, recommended
 * news, the web pages of services and articles that the home page's links name). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HomeEndpoints {

    /** The state, seeded from data/home.json; tests may change it (e.g. publish another headline). */
    public static JsonObject state;

    private HomeEndpoints() {
    }

    static void install(StubServer server) {
        state = StubServer.seed("home");
        server.handle("/tongplatform/common/generalconfig/v1/headlines/list", r -> ok(at("headlines", "positionId", r.param("positionId"))));
        server.handle("/tongplatform/common/generalconfig/v1/carousels/search-by-position", r -> ok(at("carousels", "positionId", r.param("positionId"))));
        server.handle("/tongplatform/support/service/v1/service/list-index-service-category", r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : at("serviceCategories", "positionId", r.param("positionId"))) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                category.add("serviceList", services(category.get("id").getAsString()));
                categories.add(category);
            }
            return ok(categories);
        });
        server.handle("/tongplatform/support/service/v1/service/category-list-service", r -> ok(services(r.param("categoryId"))));
        // a service by its id (ServiceUtils opens its link); the web pages of services and articles that links name
        server.handle("/tongplatform/support/service/v1/service/", r -> {
            JsonArray found = at("services", "id", r.path.substring(r.path.lastIndexOf('/') + 1));
            return found.size() == 0 ? StubServer.Response.json(CommonEndpoints.fail("404", "服务不存在")) : ok(found.get(0));
        });
        server.handle("/h5/service/", r -> {
            JsonArray found = at("services", "id", r.path.substring("/h5/service/".length()));
            return found.size() == 0 ? StubServer.Response.status(404, "no such service")
                    : page(found.get(0).getAsJsonObject().get("name").getAsString(), found.get(0).getAsJsonObject().has("remark")
                    ? found.get(0).getAsJsonObject().get("remark").getAsString() : "");
        });
        server.handle("/h5/article/", r -> {
            JsonObject article = CommonEndpoints.article(r.path.substring("/h5/article/".length()));
            return article == null || article.get("isDeleted").getAsInt() == 1 ? StubServer.Response.status(404, "no such article")
                    : page(article.get("title").getAsString(), article.has("content") ? article.get("content").getAsString() : "");
        });
        // recommended news: the categories of a position, each with its published articles as list rows (with their counts)
        server.handle("/tongplatform/business/content/v1/article-recomm/list-index-article-category", r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : at("newsCategories", "positionId", r.param("positionId"))) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                JsonArray articles = new JsonArray();
                for (JsonElement a : CommonEndpoints.state().getAsJsonArray("articles")) {
                    JsonObject article = a.getAsJsonObject();
                    if (category.get("id").getAsString().equals(article.get("categoryId").getAsString()) && article.get("isDeleted").getAsInt() == 0) {
                        articles.add(CommonEndpoints.listItem(article));
                    }
                }
                category.add("articleList", articles);
                categories.add(category);
            }
            return ok(categories);
        });
        // recommended image-text resources: the categories of a position with their resources; all resources of a category
        server.handle("/tongplatform/common/generalconfig/v1/resource-recommend/list-resource-category-recommend", r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : at("resourceCategories", "positionId", r.param("positionId"))) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                category.add("resourceRecommendList", at("resources", "categoryId", category.get("id").getAsString()));
                categories.add(category);
            }
            return ok(categories);
        });
        server.handle("/tongplatform/common/generalconfig/v1/resource-recommend/list-resource-recommend", r -> ok(at("resources", "categoryId", r.param("categoryId"))));
        server.handle("/tongplatform/common/generalconfig/v1/share-config/", r -> ok(state.get("shareConfig")));
        server.handle("/tongplatform/support/service/v1/service-area/list/", r -> ok(at("areas", "areaPositionId", r.path.substring(r.path.lastIndexOf('/') + 1))));
        server.handle("/tongplatform/support/service/v1/service/list-service-area", r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : at("areaCategories", "positionId", r.param("positionId"))) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                category.add("serviceList", services(category.get("id").getAsString()));
                categories.add(category);
            }
            return ok(categories);
        });
    }

    /** The services of a category. */
    private static JsonArray services(String categoryId) {
        return at("services", "categoryId", categoryId);
    }

    /** The items of a list in the state whose field has the given value. */
    static JsonArray at(String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (value != null && value.equals(e.getAsJsonObject().get(field).getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** A plain web page: a title and a body. */
    private static StubServer.Response page(String title, String body) {
        return StubServer.Response.bytes("text/html;charset=UTF-8", ("<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static StubServer.Response ok(JsonElement content) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 1);
        envelope.add("content", content);
        envelope.addProperty("code", "0");
        envelope.addProperty("message", "");
        return StubServer.Response.json(envelope);
    }
}
