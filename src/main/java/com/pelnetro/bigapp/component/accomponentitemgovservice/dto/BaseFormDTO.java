/*
 * Holds the settings of one form row as plain mutable fields with no checks, and EditViewDTO
 * extends it with a value. Unset fields read as null for text, 0 for ints and false for flags.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 表单的一行：标题、字段名，可指定行布局与点击控件 */
public class BaseFormDTO implements Serializable {

    private String title;
    private String fieldName;
    private String hint;
    private int rLayId;
    /**
     * rLayId, rOnclickType and rOnclickId read 0 until set. Nothing here checks that they name
     * real layouts, types or views.
     */
    private int rOnclickType;
    private int rOnclickId;
    /**
     * notNull and notEdit are only stored here. This class enforces neither flag.
     */
    private boolean notNull;
    private boolean notEdit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getrLayId() {
        return rLayId;
    }

    public void setrLayId(int rLayId) {
        this.rLayId = rLayId;
    }

    public int getrOnclickType() {
        return rOnclickType;
    }

    public void setrOnclickType(int rOnclickType) {
        this.rOnclickType = rOnclickType;
    }

    public int getrOnclickId() {
        return rOnclickId;
    }

    public void setrOnclickId(int rOnclickId) {
        this.rOnclickId = rOnclickId;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public boolean isNotEdit() {
        return notEdit;
    }

    public void setNotEdit(boolean notEdit) {
        this.notEdit = notEdit;
    }
}
