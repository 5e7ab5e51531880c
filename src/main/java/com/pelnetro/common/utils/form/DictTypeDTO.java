package com.pelnetro.common.utils.form;

import java.io.Serializable;

/** One option of a form field: the name shown, the value sent, and whether it is chosen (1). */
public class DictTypeDTO implements Serializable {

    private String dictName;
    private String dictValue;
    private int selected;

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
}
