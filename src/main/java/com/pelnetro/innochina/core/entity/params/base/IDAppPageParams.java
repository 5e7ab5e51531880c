package com.pelnetro.innochina.core.entity.params.base;

/**
 * A paged list of what belongs to one record (e.g. an article's comments).
 */
public class IDAppPageParams extends AppPageParams {
    private String id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
