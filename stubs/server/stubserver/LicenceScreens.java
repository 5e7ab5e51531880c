/*
 * Part of the server replacement (see StubServer): licence gateway services that only the licence
 * screens call, answered inside the gateway's own dispatch (LicenceGateway hands on the paths it
 * has no case for). The material type catalogue comes from data/licence-screens.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LicenceScreens {
    private static final JsonObject SEED = StubServer.seed("licence-screens");

    private LicenceScreens() {
    }

    /** The answer to a screen service for user, or null when path names none. */
    static JsonElement serve(String path, StubServer.Request r, JsonObject user) {
        switch (path) {
            case "V1/material/getTypeList": return SEED.getAsJsonArray("materialTypes").deepCopy();
            default: return null;
        }
    }
}
