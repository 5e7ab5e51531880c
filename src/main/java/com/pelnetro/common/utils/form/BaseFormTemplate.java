package com.pelnetro.common.utils.form;

import java.io.Serializable;
import java.util.List;

/** A form template: its id, how it is shown (1 new, 2 editable, 3 read only) and its fields in order. */
public class BaseFormTemplate implements Serializable {

    private String id;
    private int showType;
    private List<BaseFieldItem> fields;

    public String getId() {
        return id;
    }

    public int getShowType() {
        return showType;
    }

    public List<BaseFieldItem> getFields() {
        return fields;
    }

    public void setFields(List<BaseFieldItem> fields) {
        this.fields = fields;
    }
}
