/*
 * One chosen dimension sent with an evaluation. It has the same fields as EvalDimensionDTO but no
 * children, so nested dimensions travel as separate entries linked through parentId. dimensionType
 * is an int that defaults to 0, and the other fields stay null until set.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.params;

import java.io.Serializable;

/** One chosen evaluation dimension sent with an evaluation. */
public class EvalDimensionParams implements Serializable {

    private String dimensionId;
    private String dimensionName;
    private String dimensionValue;
    private int dimensionType;
    private String parentId;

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
}
