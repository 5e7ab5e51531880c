/*
 * One star level of an evaluation template: its text in name, its value, and the labels offered at
 * that level. selected is a plain flag that a caller sets while the user has this level chosen.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;
import java.util.List;

/** One star level of an evaluation template (its text and value) with the labels offered at that level. */
public class EvalStarLeavelConfigDTO implements Serializable {

    private String id;
    private String name;
    private String value;
    private boolean selected;
    /**
     * Not initialised, so it is null until set; a level with no labels may carry null rather than
     * an empty list.
     */
    private List<EvalLabelConfigDTO> evalLabelConfigDTOList;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<EvalLabelConfigDTO> getEvalLabelConfigDTOList() {
        return evalLabelConfigDTOList;
    }

    public void setEvalLabelConfigDTOList(List<EvalLabelConfigDTO> evalLabelConfigDTOList) {
        this.evalLabelConfigDTOList = evalLabelConfigDTOList;
    }
}
