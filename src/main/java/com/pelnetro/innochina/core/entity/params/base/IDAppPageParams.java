package com.pelnetro.innochina.core.entity.params.base;

/** Paging request for the rows of one id. */
public class IDAppPageParams extends AppPageParams {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
