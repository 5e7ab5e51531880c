package com.pelnetro.licence.web;

import android.content.Intent;

import com.pelnetro.licence.web.base.WebSessionClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One page session: when its client (the web view) is ready it loads the page, from the session's connection
 * when one is configured and answers, else from the address itself.
 */
public class SonicSession {

    private final String url;
    private final SessionConfig config;
    private WebSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public String getUrl() {
        return url;
    }

    public WebSessionClient getSessionClient() {
        return sessionClient;
    }

    /** False when the session already has a client. */
    public boolean bindClient(WebSessionClient client) {
        if (sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    /** Loads the page into the client. */
    public void onClientReady() {
        if (destroyed || sessionClient == null) {
            return;
        }
        String target = config.interceptor == null ? null : config.interceptor.resolve(this);
        if (target == null) {
            target = url;
        }
        String html = config.connectionFactory == null ? null : readConnection();
        if (html != null) {
            sessionClient.loadDataWithBaseUrl(target, html);
        } else {
            sessionClient.loadUrl(target);
        }
    }

    private String readConnection() {
        SonicSessionConnection connection = config.connectionFactory.create(this, new Intent());
        try {
            if (connection.connect() != 0 || connection.getResponseStream() == null) {
                return null;
            }
            InputStream in = connection.getResponseStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            connection.disconnect();
        }
    }

    /** Sub-resources are not kept by a session: the web view fetches them itself. */
    public Object onClientRequestResource(String resourceUrl) {
        return null;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
