package com.pelnetro.common.utils.form;

import java.io.Serializable;
import java.util.List;

/** A form template: its fields in order. */
public class BaseFormTemplate implements Serializable {

    private List<BaseFieldItem> fields;

    public List<BaseFieldItem> getFields() {
        return fields;
    }

    public void setFields(List<BaseFieldItem> fields) {
        this.fields = fields;
    }
}
