/*
 * Part of the server replacement (see StubServer): the platform paths the app's licence component calls
 * (card-package personal info and the recommended licence types), seeded from data/licence-component.json.
 * The signed-in user is the one the "token" header's platform session (AccountEndpoints) belongs to; their card-package
 * profile names the licence module's user id and platform keys.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class LicenceComponentEndpoints {
    private static final String BASE = "/tongplatform/business/card-package/v1/electronic-certificate/";

    private LicenceComponentEndpoints() {
    }

    static void install(StubServer server) {
        JsonObject seed = StubServer.seed("licence-component");
        server.handle(BASE + "personal-info", r -> {
            JsonObject user = r.header("token") == null ? null : AccountEndpoints.sessionUser(r.header("token"));
            for (JsonElement holder : seed.getAsJsonArray("cardHolders")) {
                if (user != null && holder.getAsJsonObject().get("platformUserId").equals(user.get("userId"))) {
                    return StubServer.Response.json(CommonEndpoints.ok(holder));
                }
            }
            return StubServer.Response.json(CommonEndpoints.fail("401", "请先登录"));
        });
        server.handle(BASE + "common-type-list", r -> StubServer.Response.json(CommonEndpoints.ok(seed.get("commonTypes"))));
    }
}
