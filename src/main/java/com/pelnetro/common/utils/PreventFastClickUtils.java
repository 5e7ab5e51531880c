package com.pelnetro.common.utils;

/** True when a click comes within 500 ms of the last one. */
public class PreventFastClickUtils {

    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
