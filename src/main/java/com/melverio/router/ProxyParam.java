package com.melverio.router;

/**
 * One bridge-method parameter: its @RouterParam name and its type.
 */
public class ProxyParam {

    private final String name;
    private final Class<?> type;

    public ProxyParam(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }
}
