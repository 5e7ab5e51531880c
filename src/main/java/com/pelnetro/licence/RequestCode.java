package com.pelnetro.licence;

/**
 * Request codes of the screens started for a result: the front (loadCode) and back (saveCode) certificate photos.
 */
public final class RequestCode {
    public static final int loadCode = 0x101;
    public static final int saveCode = 0x102;

    private RequestCode() {
    }
}
