package com.pelnetro.common.utils.form;

import java.io.Serializable;
import java.util.List;

/** One field of a server-defined form: its key, label, kind (text, or a choice among options), value, required. */
public class BaseFieldItem implements Serializable {

    private String fieldName;
    private String fieldNameCn;
    private String fieldType;
    private String fieldValue;
    private String placeholder;
    private int required;
    private List<DictTypeDTO> options;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldNameCn() {
        return fieldNameCn;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public int getRequired() {
        return required;
    }

    public List<DictTypeDTO> getOptions() {
        return options;
    }
}
