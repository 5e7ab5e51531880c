/*
 * Holds a host and a path, joins them with exactly one slash when both are non-empty, and prints
 * as the path alone.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.bean;

/**
 * A request address: a host and a path, joined by one slash in getFinalUrl.
 */
public class UrlParam {
    private final String host;
    private final String path;

    public UrlParam(String host, String path) {
        this.host = host;
        this.path = path;
    }

    public String getFinalUrl() {
        if (host == null || host.isEmpty()) {
            return path;
        }
        if (path == null || path.isEmpty()) {
            return host;
        }
        boolean a = host.endsWith("/"), b = path.startsWith("/");
        // Examples: "h/" + "/p" drops one slash to give "h/p"; "h" + "p" inserts one; "h/" + "p"
        // and "h" + "/p" are concatenated as they are.
        return a && b ? host + path.substring(1) : (a || b ? host + path : host + "/" + path);
    }

    @Override
    public String toString() {
        return path;
    }
}
