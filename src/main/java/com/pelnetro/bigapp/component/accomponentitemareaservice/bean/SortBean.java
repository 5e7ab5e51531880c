package com.pelnetro.bigapp.component.accomponentitemareaservice.bean;

/** One row of the left category list. */
public class SortBean {

    private String name;
    private boolean hasNew;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasNew() {
        return hasNew;
    }
}
