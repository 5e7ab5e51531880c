package com.melverio.router;

import android.app.Application;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every component's Initializer. The app's configuration names each component's id and Initializer class;
 * {@link #load} records the pair and starts the component, and getId gives the id back to the Initializer.
 */
public abstract class ACComponentBase {

    private static final Map<String, String> ids = new HashMap<>();
    private static Application application;

    public abstract void onCreate(Application application);

    /** The application's configuration changed. */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public String getId(Class<?> initializer) {
        return ids.get(initializer.getName());
    }

    /**
     * Starts the component configured under id with the Initializer class named.
     */
    public static void load(Application app, String id, String initializerClass) throws ReflectiveOperationException {
        application = app;
        ids.put(initializerClass, id);
        ((ACComponentBase) Class.forName(initializerClass).newInstance()).onCreate(app);
    }

    static Application getApplication() {
        return application;
    }
}
