/*
 * Serializes subclasses to JSON with a default Gson, which ignores @Expose and writes every
 * non-transient field.
 */
package com.pelnetro.licence.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    public String getJsonString() {
        return new Gson().toJson(this);
    }

}
