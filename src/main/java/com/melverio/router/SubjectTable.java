/*
 * Maps a key and tag, joined as "key/tag", to one Subject that is created on first use. This way,
 * subscribe, unSubscribe and a later notify on the same pair always meet the same Subject.
 */
package com.melverio.router;

import java.util.HashMap;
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

    /**
     * Synchronized so that two first requests for one pair can't create two Subjects. unSubscribe
     * also creates one if none existed yet.
     */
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
}
