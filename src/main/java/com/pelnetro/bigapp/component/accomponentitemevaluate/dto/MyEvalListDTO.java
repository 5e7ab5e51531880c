/*
 * Represents one row of the user's own evaluation list and flattens what EvalResultDTO nests: the
 * item and template fields sit beside a single department's evaluation fields (table id, text,
 * department, anonymity and dimension entries) in one object. It extends AppLastDateBean and adds
 * only accessors.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import com.pelnetro.innochina.core.entity.params.base.AppLastDateBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评价列表管理对象
 * @classNameMyEvalListDTO
 *
 */
public class MyEvalListDTO extends AppLastDateBean implements Serializable {
	
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -3800860029995998577L;

	//关联关系id
	private String evalTempRelId;
	//模板类型
	private Integer tempType;
	//单选还是多选
	private Integer singleOrAllSelect;
	//是否进行标签星级联动
	private Integer tempIsLabelLinkage;
	//星级级数
	private Integer tempStarCount;
	//是否允许修改,0-不允许 1-允许
	private Integer tempIsEvalRevisable;
	//评价表id
	private String id;
	//文字评价内容
	private String evalContent;
	//部门id
	private String departmentId;
	//部门名称
	private String departmentName;
	//事项id
	private String itemObjectId;
	//事项名称
	private String itemObjectName;
	//是否匿名
	private Integer isAnonymous;
	//评价维度设置
	private List<EvalDimensionDTO> evalDimensionDTOList;
	
	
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
	public String getEvalTempRelId() {
		return evalTempRelId;
	}
	public void setEvalTempRelId(String evalTempRelId) {
		this.evalTempRelId = evalTempRelId;
	}
	/**
	 * Unlike the int template fields in EvalResultDTO, these template fields are Integer, so an
	 * unset value is null instead of 0 and must be null-checked before unboxing.
	 */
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
	/**
	 * 0 means not revisable and 1 means revisable; null means the value was never set.
	 */
	public Integer getTempIsEvalRevisable() {
		return tempIsEvalRevisable;
	}
	public void setTempIsEvalRevisable(Integer tempIsEvalRevisable) {
		this.tempIsEvalRevisable = tempIsEvalRevisable;
	}
	/**
	 * This is the evaluation table id, separate from evalTempRelId, which identifies the template
	 * relation.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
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
	/**
	 * Boxed anonymity flag that is null when unset; DepartmentEvalDTO carries the same field with
	 * the same type.
	 */
	public Integer getIsAnonymous() {
		return isAnonymous;
	}
	public void setIsAnonymous(Integer isAnonymous) {
		this.isAnonymous = isAnonymous;
	}
	/**
	 * Returns the stored list itself, not a copy, so edits by a caller show up in this row; it is
	 * null until set.
	 */
	public List<EvalDimensionDTO> getEvalDimensionDTOList() {
		return evalDimensionDTOList;
	}
	public void setEvalDimensionDTOList(
			List<EvalDimensionDTO> evalDimensionDTOList) {
		this.evalDimensionDTOList = evalDimensionDTOList;
	}
	public Integer getTempIsLabelLinkage() {
		return tempIsLabelLinkage;
	}
	public void setTempIsLabelLinkage(Integer tempIsLabelLinkage) {
		this.tempIsLabelLinkage = tempIsLabelLinkage;
	}
}
