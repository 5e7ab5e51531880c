package com.melverio.router;

/**
 * A route that can't be served: the class and method it named.
 */
public class RouterException extends Exception {

    private final String className;
    private final String method;

    public RouterException(String msg, String className, String method) {
        super(msg);
        this.className = className;
        this.method = method;
    }

    public String getClassName() {
        return className;
    }

    public String getMethod() {
        return method;
    }
}
