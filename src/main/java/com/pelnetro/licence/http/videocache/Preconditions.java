package com.pelnetro.licence.http.videocache;

/**
 * Argument checks of the proxy classes.
 */
final class Preconditions {

    private Preconditions() {
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
