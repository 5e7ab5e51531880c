package com.melverio.router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subscriptions by (key, tag): a component notifies a subject, every callback subscribed to it is called.
 */
public class SubjectTable {

    private static final SubjectTable instance = new SubjectTable();
    private final Map<String, Subject> subjects = new HashMap<>();

    public static SubjectTable getInstance() {
        return instance;
    }

    public synchronized Subject getSubject(String key, String tag) {
        String name = key + "/" + tag;
        Subject subject = subjects.get(name);
        if (subject == null) {
            subject = new Subject();
            subjects.put(name, subject);
        }
        return subject;
    }

    public void subscribe(String key, String tag, RouterCallback callback) {
        getSubject(key, tag).add(callback);
    }

    public void unSubscribe(String key, String tag, RouterCallback callback) {
        getSubject(key, tag).remove(callback);
    }

    public static class Subject<T> {
        private final List<RouterCallback> callbacks = new ArrayList<>();

        synchronized void add(RouterCallback callback) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        synchronized void remove(RouterCallback callback) {
            callbacks.remove(callback);
        }

        public void notify(RouterCallback.Result result) {
            List<RouterCallback> copy;
            synchronized (this) {
                copy = new ArrayList<>(callbacks);
            }
            for (RouterCallback callback : copy) {
                callback.callback(result);
            }
        }
    }
}
