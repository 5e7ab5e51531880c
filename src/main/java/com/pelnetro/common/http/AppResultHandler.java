package com.pelnetro.common.http;

/**
 * Answer of the app's API wrappers (login, user, profile): onSuccess with the content, onFail with the server's
 * answer or without one. Each returns whether it took over the handling.
 */
public class AppResultHandler<T> {

    public boolean onSuccess(Object data) {
        return false;
    }

    public boolean onFail(Object response) {
        return false;
    }

    public boolean onFail() {
        return false;
    }
}
