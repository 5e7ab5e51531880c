/*
 * Carries the data for one performance evaluation: the evaluated object's id and name, the
 * evaluation template id, and a list of per-department evaluation parameters. It extends
 * BaseParams and is Serializable, so the whole set can be passed as one object. The accessors only
 * store and return the fields with no checks, so any field may be null.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 绩效评价传递对象
 */
public class EvalParams extends BaseParams implements Serializable {
    private static final long serialVersionUID = 6619546734479165478L;
    private String itemObjectId;   //  对象id
    private String itemObjectName;   //  对象名
    private List<DepartmentEvalParams> departmentEvalParamsList;  //被评部门评价参数列表
    private String evalTempRelId;   //评价模板id

    public String getItemObjectId() {
        return itemObjectId;
    }

    public void setItemObjectId(String itemObjectId) {
        this.itemObjectId = itemObjectId;
    }

    public String getItemObjectName() {
        return itemObjectName;
    }

    public void setItemObjectName(String itemObjectName) {
        this.itemObjectName = itemObjectName;
    }

    public List<DepartmentEvalParams> getDepartmentEvalParamsList() {
        return departmentEvalParamsList;
    }

    /**
     * The given list is stored by reference and returned as is by the getter, so later changes by
     * the caller show through here.
     */
    public void setDepartmentEvalParamsList(List<DepartmentEvalParams> departmentEvalParamsList) {
        this.departmentEvalParamsList = departmentEvalParamsList;
    }

    public String getEvalTempRelId() {
        return evalTempRelId;
    }

    public void setEvalTempRelId(String evalTempRelId) {
        this.evalTempRelId = evalTempRelId;
    }
}
