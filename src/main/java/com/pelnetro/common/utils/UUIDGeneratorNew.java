package com.pelnetro.common.utils;

import java.util.UUID;

public class UUIDGeneratorNew {

    public String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
