/*
 * Serializable holder for one department's evaluation: its text, ids and name, the per-dimension
 * entries in evalDimensionDTOList, and an anonymity value. EvalResultDTO carries a list of these.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

/**
 * <p>title: 部门预约评价项目</p>
 */
public class DepartmentEvalDTO implements Serializable {

    /**
     * A fixed identifier, so Java serialization treats compatible edits to the fields as the same
     * class instead of deriving a new id.
     */
    private static final long serialVersionUID = -504101975557980903L;
    private String evalContent;
    private String id;
    private String departmentId;
    private String departmentName;
    /**
     * The setter stores the caller's list and the getter returns that same list, so changes made
     * through either side are shared.
     */
    private List<EvalDimensionDTO> evalDimensionDTOList;
    /**
     * Boxed, so it is null until set, and unboxing the getter's result into an int then throws
     * NullPointerException.
     */
    private Integer isAnonymous;

    public String getEvalContent() {
        return evalContent;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<EvalDimensionDTO> getEvalDimensionDTOList() {
        return evalDimensionDTOList;
    }

    public void setEvalDimensionDTOList(List<EvalDimensionDTO> evalDimensionDTOList) {
        this.evalDimensionDTOList = evalDimensionDTOList;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(Integer isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
}
