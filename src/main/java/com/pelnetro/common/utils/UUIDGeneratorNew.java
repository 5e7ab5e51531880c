/*
 * Returns a random UUID with its dashes removed, 32 hex digits.
 */
package com.pelnetro.common.utils;

import java.util.UUID;

public class UUIDGeneratorNew {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
