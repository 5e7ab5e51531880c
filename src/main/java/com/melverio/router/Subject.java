/*
 * Keeps an ordered list of callbacks without nulls or equal duplicates, and calls each of them
 * with a result. add, remove and notify's copy all share this object's lock.
 */
package com.melverio.router;

import java.util.ArrayList;
import java.util.List;

/** One subscription of the SubjectTable: notifying it calls every callback subscribed to it. */
public class Subject<T> {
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
            // Callbacks run on a snapshot outside the lock, so one can subscribe or unsubscribe
            // during notify without changing this round.
            copy = new ArrayList<>(callbacks);
        }
        for (RouterCallback callback : copy) {
            callback.callback(result);
        }
    }
}
