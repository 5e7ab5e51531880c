/*
 * Parses a route string once, in the constructor, into a component id, a kind, a name and an
 * insertion-ordered parameter map. The getters only return these parts, and toString gives back
 * the input; a null input leaves every part null and the map empty.
 */
package com.melverio.router.uri;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A route: {@code <ComponentId>://<method|activity>/<name>?k=v&...}. Values may be raw (JSON is put in unencoded):
 * a '&' splits only where a new key= follows, and only %-escapes are decoded.
 */
public class ACUri {

    private final String uri;
    private String componentId;
    private String type;
    private String name;
    private final Map<String, String> params = new LinkedHashMap<>();

    public ACUri(String uri) {
        this.uri = uri;
        if (uri == null) {
            return;
        }
        // Without "://", the component id stays null and the whole string is read as path and
        // query. Without '/' in the path, the kind is the whole path and the name is null.
        int schemeEnd = uri.indexOf("://");
        String rest = uri;
        if (schemeEnd >= 0) {
            componentId = uri.substring(0, schemeEnd);
            rest = uri.substring(schemeEnd + 3);
        }
        int q = rest.indexOf('?');
        String query = q < 0 ? null : rest.substring(q + 1);
        String path = q < 0 ? rest : rest.substring(0, q);
        int slash = path.indexOf('/');
        type = slash < 0 ? path : path.substring(0, slash);
        name = slash < 0 ? null : path.substring(slash + 1);
        if (query != null && !query.isEmpty()) {
            // Splits only at an & followed by an identifier and '=': "data=a&b&id=5" gives data
            // "a&b" and id "5". Only values are decoded. A repeated key keeps its first position
            // and its last value.
            for (String pair : query.split("&(?=[A-Za-z_][A-Za-z0-9_]*=)")) {
                int eq = pair.indexOf('=');
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
            }
        }
    }

    public String getComponentId() {
        return componentId;
    }

    /** "method" or "activity". */
    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        // Returns the live map, not a copy.
        return params;
    }

    @Override
    public String toString() {
        return uri;
    }
}
