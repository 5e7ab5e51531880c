/*
 * A serializable choice of a form field: dictName is shown to the user and dictValue is the value
 * submitted.
 */
package com.pelnetro.common.utils.form;

import java.io.Serializable;

/** A choice of a form field: name, value, selected (1) or not, and an optional link. */
public class DictTypeDTO implements Serializable {

    private String dictName;
    private String dictValue;
    /**
     * 1 marks the chosen option; BaseFormFragment checks such an option, and FormRenderUtils sets
     * it to 1 on the picked option and 0 on every other.
     */
    private int selected;
    private String url;

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
