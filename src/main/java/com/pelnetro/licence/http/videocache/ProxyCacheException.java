package com.pelnetro.licence.http.videocache;

/**
 * A failure of a proxy source.
 */
public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }
}
