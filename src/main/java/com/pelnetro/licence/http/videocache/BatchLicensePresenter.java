package com.pelnetro.licence.http.videocache;

/**
 * Argument checks of the proxy classes.
 */
final class BatchLicensePresenter {

    private BatchLicensePresenter() {
    }

    static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
