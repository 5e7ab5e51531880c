package com.pelnetro.licence.web;

import com.pelnetro.licence.web.base.SonicRuntimeImpl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes page sessions for the licence web views, and keeps sessions made ahead (preCreateSession) until a view
 * asks for the same address.
 */
public class SonicEngine {

    private static SonicEngine instance;

    private final SonicRuntimeImpl runtime;
    private final EngineConfig config;
    private final Map<String, SonicSession> preloaded = new LinkedHashMap<>();

    private SonicEngine(SonicRuntimeImpl runtime, EngineConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized SonicEngine createInstance(SonicRuntimeImpl runtime, EngineConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine.createInstance has not run");
        }
        return instance;
    }

    public SonicRuntimeImpl getRuntime() {
        return runtime;
    }

    /** The session made ahead for url, or a new one. */
    public synchronized SonicSession createSession(String url, SessionConfig sessionConfig) {
        SonicSession session = preloaded.remove(url);
        return session != null ? session : new SonicSession(url, sessionConfig);
    }

    /** Makes a session for url ahead of its view; false when the engine already keeps its maximum. */
    public synchronized boolean preCreateSession(String url, SessionConfig sessionConfig) {
        if (preloaded.containsKey(url)) {
            return true;
        }
        if (preloaded.size() >= config.maxPreloadSessions) {
            return false;
        }
        preloaded.put(url, new SonicSession(url, sessionConfig));
        return true;
    }
}
