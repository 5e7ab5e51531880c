package com.pelnetro.innochina.core.entity.params.base;

/** Request body: ids joined by commas. */
public class IdsParams extends BaseParams {

    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
