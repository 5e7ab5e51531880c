package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;

/** A label of an evaluation template, under the dimension or star level given by parentId; selected while the user has it chosen. */
public class EvalLabelConfigDTO implements Serializable {

    private String id;
    private String name;
    private String value;
    private String parentId;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
