/*
 * Request body for evaluating one department. It extends BaseParams and adds the department's id
 * and name, the free text, an anonymity flag and the chosen dimensions. All fields have plain
 * accessors, so a caller fills it before sending.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.io.Serializable;
import java.util.List;

/** The evaluation of one department: content, anonymity and the chosen dimensions (id set when editing). */
public class DepartmentEvalParams extends BaseParams implements Serializable {

    private String id;
    private String departmentId;
    private String departmentName;
    private String evalContent;
    /**
     * An int rather than a boolean; it reads 0 when never set, and its other values are not
     * interpreted here.
     */
    private int isAnonymous;
    /**
     * A flat list: each entry names its parent through parentId instead of holding children,
     * unlike EvalDimensionDTO, so a nested choice must be flattened before it is put here.
     */
    private List<EvalDimensionParams> evalDimensionParamsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getEvalContent() {
        return evalContent;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public List<EvalDimensionParams> getEvalDimensionParamsList() {
        return evalDimensionParamsList;
    }

    public void setEvalDimensionParamsList(List<EvalDimensionParams> evalDimensionParamsList) {
        this.evalDimensionParamsList = evalDimensionParamsList;
    }
}
