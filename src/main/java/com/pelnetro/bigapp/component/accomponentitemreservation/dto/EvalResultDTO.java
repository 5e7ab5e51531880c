/*
 * Serializable container for one evaluation result. It holds the evaluated object's id and name,
 * template settings stored as boxed integers, the template relation id, and one DepartmentEvalDTO
 * per department. It also inherits whatever AppLastDateBean declares.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import com.pelnetro.innochina.core.entity.params.base.AppLastDateBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>title: 评价结果</p>
 */
public class EvalResultDTO extends AppLastDateBean implements Serializable {

    /**
     * A fixed id of 1L keeps the serialized form compatible across compatible field edits instead
     * of letting Java derive a new id.
     */
    private static final long serialVersionUID = 1L;

    private String itemObjectName;

    private String itemObjectId;

    /**
     * All four template fields are Integer, not int, so each can be null. Comparing one with an
     * int using == unboxes it first and throws NullPointerException when it is null.
     */
    private Integer tempType;

    private Integer singleOrAllSelect;

    private Integer tempStarCount;

    private Integer tempIsEvalRevisable;

    /**
     * Each element carries its own dimension list, so one result holds a two-level tree:
     * departments, then dimensions within each department.
     */
    private List<DepartmentEvalDTO> departmentEvalDTOList;

    private String evalTempRelId;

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

    public Integer getTempType() {
        return tempType;
    }

    public void setTempType(Integer tempType) {
        this.tempType = tempType;
    }

    public Integer getSingleOrAllSelect() {
        return singleOrAllSelect;
    }

    public void setSingleOrAllSelect(Integer singleOrAllSelect) {
        this.singleOrAllSelect = singleOrAllSelect;
    }

    public Integer getTempStarCount() {
        return tempStarCount;
    }

    public void setTempStarCount(Integer tempStarCount) {
        this.tempStarCount = tempStarCount;
    }

    public Integer getTempIsEvalRevisable() {
        return tempIsEvalRevisable;
    }

    public void setTempIsEvalRevisable(Integer tempIsEvalRevisable) {
        this.tempIsEvalRevisable = tempIsEvalRevisable;
    }

    public List<DepartmentEvalDTO> getDepartmentEvalDTOList() {
        return departmentEvalDTOList;
    }

    public void setDepartmentEvalDTOList(List<DepartmentEvalDTO> departmentEvalDTOList) {
        this.departmentEvalDTOList = departmentEvalDTOList;
    }

    public String getEvalTempRelId() {
        return evalTempRelId;
    }

    public void setEvalTempRelId(String evalTempRelId) {
        this.evalTempRelId = evalTempRelId;
    }
}
