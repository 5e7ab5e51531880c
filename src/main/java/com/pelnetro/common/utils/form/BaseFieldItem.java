/*
 * A serializable description of one form field, set through plain getters and setters and read by
 * the form renderers. BaseFormFragment uses the field type to pick a heading row, the options to
 * pick a radio group, and the name as the key of the entered value.
 */
package com.pelnetro.common.utils.form;

import java.io.Serializable;
import java.util.List;

/** A field of a form template: name, label, type (TITLE, INPUT, SELECT, ...), value, hint, required, choices and an optional row layout. */
public class BaseFieldItem implements Serializable {

    private String fieldName;
    private String fieldNameCn;
    /**
     * Only the value "TITLE" is tested: such a field becomes a heading row with no input, so it
     * never appears in the collected values.
     */
    private String fieldType;
    /**
     * Prefills an input, or checks the option whose dict value equals it.
     */
    private String value;
    private String hint;
    private boolean required;
    /**
     * A non-null, non-empty list turns the field into a radio group; null or empty gives a text
     * input.
     */
    private List<DictTypeDTO> options;
    /**
     * Layout resource for a TITLE row; 0 means the default title layout.
     */
    private int rLayId;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldNameCn() {
        return fieldNameCn;
    }

    public void setFieldNameCn(String fieldNameCn) {
        this.fieldNameCn = fieldNameCn;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public List<DictTypeDTO> getOptions() {
        return options;
    }

    public void setOptions(List<DictTypeDTO> options) {
        this.options = options;
    }

    public int getrLayId() {
        return rLayId;
    }

    public void setrLayId(int rLayId) {
        this.rLayId = rLayId;
    }
}
