/*
 * Part of the server replacement (see StubServer): the platform paths the app's licence component calls
 * (card-package personal info and the recommended licence types), seeded from data/licence-component.json.
 * The signed-in user is the one the "token" header's session belongs to.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LicenceComponentEndpoints {
    private static final String BASE = "/tongplatform/business/card-package/v1/electronic-certificate/";

    /** The app's platform sessions this part knows: session token -> user id (recorded by the login that opens them). */
    public static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    private LicenceComponentEndpoints() {
    }

    static void install(StubServer server) {
        JsonObject seed = StubServer.seed("licence-component");
        server.handle(BASE + "personal-info", r -> {
            String userId = r.header("token") == null ? null : SESSIONS.get(r.header("token"));
            for (JsonElement holder : seed.getAsJsonArray("cardHolders")) {
                if (holder.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    return StubServer.Response.json(CommonEndpoints.ok(holder));
                }
            }
            return StubServer.Response.json(CommonEndpoints.fail("401", "请先登录"));
        });
        server.handle(BASE + "common-type-list", r -> StubServer.Response.json(CommonEndpoints.ok(seed.get("commonTypes"))));
    }
}
