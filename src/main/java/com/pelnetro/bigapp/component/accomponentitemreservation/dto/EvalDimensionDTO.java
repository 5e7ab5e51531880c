/*
 * Holds one rated dimension of an evaluation as a tree node: an id, a display name, a value kept
 * as text and an integer type, with further dimensions nested under children.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

/** One rated dimension of a department evaluation. */
public class EvalDimensionDTO implements Serializable {

    private String dimensionId;
    private String dimensionName;
    /**
     * The value is a String, so a numeric score has to be parsed by whoever reads it.
     */
    private String dimensionValue;
    private int dimensionType;
    /**
     * Children use this same type, so dimensions can nest to any depth; the list stays null until
     * set, and the setter keeps the list it is given.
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

    public List<EvalDimensionDTO> getChildren() {
        return children;
    }

    public void setChildren(List<EvalDimensionDTO> children) {
        this.children = children;
    }
}
