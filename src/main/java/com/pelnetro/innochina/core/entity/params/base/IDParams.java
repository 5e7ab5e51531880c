package com.pelnetro.innochina.core.entity.params.base;

/**
 * A request about one record, by id.
 */
public class IDParams extends BaseParams {
    private String id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
