/*
 * Bundles a description, the list of form fields and the list of ErrorDetectionDto rules for one
 * form. The lists are held by reference and read null until set. Nothing here links a rule's
 * fieldName to any entry in fields.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import com.pelnetro.common.utils.form.BaseFieldItem;
import java.io.Serializable;
import java.util.List;

/** 前置表单模板 */
public class FormTemplateDto implements Serializable {

    private String description;
    private List<BaseFieldItem> fields;
    private List<ErrorDetectionDto> conditions;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<BaseFieldItem> getFields() {
        return fields;
    }

    public void setFields(List<BaseFieldItem> fields) {
        this.fields = fields;
    }

    public List<ErrorDetectionDto> getConditions() {
        return conditions;
    }

    public void setConditions(List<ErrorDetectionDto> conditions) {
        this.conditions = conditions;
    }
}
