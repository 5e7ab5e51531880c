/*
 * Base for a session's page connection: a subclass opens it in connect(), exposes the body through
 * getResponseStream() and releases it in disconnect().
 */
package com.pelnetro.licence.web;

import android.content.Intent;

import java.io.BufferedInputStream;
import java.util.List;
import java.util.Map;

/**
 * A session's connection to its page: connect() answers 0 when the page can be read from getResponseStream().
 */
public abstract class SonicSessionConnection {

    protected final SonicSession session;
    protected final Intent intent;
    /**
     * Left for subclasses to fill.
     */
    protected BufferedInputStream responseStream;

    public SonicSessionConnection(SonicSession session, Intent intent) {
        this.session = session;
        this.intent = intent;
    }

    /**
     * SonicSession.readConnection treats any non-zero result as failure and loads the address
     * itself instead.
     */
    protected abstract int connect();

    protected abstract BufferedInputStream getResponseStream();

    public abstract void disconnect();

    public abstract Map<String, List<String>> getResponseHeaders();

    public abstract String getHeader(String name);

    public abstract int getResponseCode();
}
