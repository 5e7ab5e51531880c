package com.pelnetro.licence.web;

/**
 * Gives the address a session loads; null keeps the session's own. Interceptors chain through next.
 */
public abstract class SessionInterceptor {

    private final SessionInterceptor next;

    public SessionInterceptor(SessionInterceptor next) {
        this.next = next;
    }

    public abstract String intercept(SonicSession session);

    String resolve(SonicSession session) {
        String url = intercept(session);
        if (url == null && next != null) {
            url = next.resolve(session);
        }
        return url;
    }
}
