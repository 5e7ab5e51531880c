/*
 * Part of the server replacement (see StubServer): the platform paths the app's licence component calls
 * (card-package personal info and the recommended licence types), seeded from data/licence-component.json.
 * The signed-in user is the one the "token" header's platform session (AccountEndpoints) belongs to; their card-package
 * profile names the licence module's user id and platform keys; a user with no stored profile gets one without identity.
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
            if (user == null) {
                return StubServer.Response.json(CommonEndpoints.fail("401", "请先登录"));
            }
            // a user the seed has no profile for (a new registration): the same platform keys, no identity yet,
            // which the app takes as "card package not opened" (MyLicencesFragment skips the licence SDK)
            JsonObject profile = seed.getAsJsonArray("cardHolders").get(0).getAsJsonObject().deepCopy();
            profile.add("platformUserId", user.get("userId"));
            profile.add("userId", user.get("userId"));
            profile.addProperty("userName", user.has("nickname") ? user.get("nickname").getAsString() : "");
            profile.add("phone", user.get("phone"));
            profile.addProperty("idCard", "");
            profile.addProperty("identityType", 1);
            return StubServer.Response.json(CommonEndpoints.ok(profile));
        });
        server.handle(BASE + "common-type-list", r -> StubServer.Response.json(CommonEndpoints.ok(seed.get("commonTypes"))));
    }
}
