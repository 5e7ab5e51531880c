/*
 * Carries the evaluation of one item object: its id and name, the settings taken from the template
 * (type, selection mode, label-star linkage, star count, revisable flag and revision type), the
 * template relation id and the list of per-department evaluations. It extends AppLastDateBean and
 * adds only plain accessors.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import com.pelnetro.innochina.core.entity.params.base.AppLastDateBean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 *    className EvalResultDTO
 *
 */
public class EvalResultDTO extends AppLastDateBean implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	//评价的对象id
	private String itemObjectId;
	//评价的对象名字
	private String itemObjectName;
	//模板类型
	private int tempType;
	//单选还是多选
	private int singleOrAllSelect;
	//是否进行标签星级联动
	private int tempIsLabelLinkage;
	//修改类型，取值于模板
	private int tempReVisableType;
	//星级级数,模板配置
	private int tempStarCount;
	//是否允许修改,0-不允许 1-允许
	private int tempIsEvalRevisable;
	//关联id
	private String evalTempRelId;
	//部门评价数据
	private List<DepartmentEvalDTO> departmentEvalDTOList;
	
	
	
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
	/**
	 * Like the other template settings in this class, this is a primitive int that reads 0 when
	 * unset, unlike the nullable Integer fields in MyEvalListDTO.
	 */
	public int getTempType() {
		return tempType;
	}
	public void setTempType(int tempType) {
		this.tempType = tempType;
	}
	public int getSingleOrAllSelect() {
		return singleOrAllSelect;
	}
	public void setSingleOrAllSelect(int singleOrAllSelect) {
		this.singleOrAllSelect = singleOrAllSelect;
	}
	public int getTempStarCount() {
		return tempStarCount;
	}
	public void setTempStarCount(int tempStarCount) {
		this.tempStarCount = tempStarCount;
	}
	/**
	 * Primitive, so the value is 0 when unset, which under the 0/1 rule reads as not revisable.
	 */
	public int getTempIsEvalRevisable() {
		return tempIsEvalRevisable;
	}
	public void setTempIsEvalRevisable(int tempIsEvalRevisable) {
		this.tempIsEvalRevisable = tempIsEvalRevisable;
	}
	/**
	 * Returns the stored list itself, so changes made through it change this result; it is null
	 * until set.
	 */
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
	public int getTempIsLabelLinkage() {
		return tempIsLabelLinkage;
	}
	public void setTempIsLabelLinkage(int tempIsLabelLinkage) {
		this.tempIsLabelLinkage = tempIsLabelLinkage;
	}
	public int getTempReVisableType() {
		return tempReVisableType;
	}
	public void setTempReVisableType(int tempReVisableType) {
		this.tempReVisableType = tempReVisableType;
	}
	
}
