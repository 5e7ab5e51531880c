/*
 * One saved evaluation dimension as a tree node. dimensionValue holds the chosen value as text,
 * parentId points up to the owning node, and children holds nested nodes of the same class, so the
 * tree can go to any depth.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;
import java.util.List;

/** One saved evaluation dimension (type 1 star dimension, 2 label, 3 star level) with its chosen value and sub-dimensions. */
public class EvalDimensionDTO implements Serializable {

    private String dimensionId;
    private String dimensionName;
    private String dimensionValue;
    /**
     * 1 marks a star dimension, 2 a label and 3 a star level; 0 is the unset default.
     */
    private int dimensionType;
    private String parentId;
    /**
     * Not initialised here, so it stays null until set; a leaf may carry null rather than an empty
     * list.
     */
    private List<EvalDimensionDTO> children;

    public String getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(String dimensionId) {
        this.dimensionId = dimensionId;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getDimensionValue() {
        return dimensionValue;
    }

    public void setDimensionValue(String dimensionValue) {
        this.dimensionValue = dimensionValue;
    }

    public int getDimensionType() {
        return dimensionType;
    }

    public void setDimensionType(int dimensionType) {
        this.dimensionType = dimensionType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<EvalDimensionDTO> getChildren() {
        return children;
    }

    public void setChildren(List<EvalDimensionDTO> children) {
        this.children = children;
    }
}
