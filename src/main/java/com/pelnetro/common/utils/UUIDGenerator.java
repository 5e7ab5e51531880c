package com.pelnetro.common.utils;

import java.util.UUID;

/**
 * A new random id (32 hex digits) for each call to generate.
 */
public class UUIDGenerator {

    public String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
