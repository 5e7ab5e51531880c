/*
 * Holds one department's evaluation within an evaluation result: its written text, the department
 * id and name, the evaluation table id, the anonymity flag and the per-dimension entries.
 * EvalResultDTO carries a list of these, and each field is read and written only through its
 * getter and setter.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;
import java.util.List;

public class DepartmentEvalDTO implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -504101975557980903L;

	//文字评价
	private String evalContent;
	//部门id
	private String departmentId;
	//部门名称
	private String departmentName;
	//评价维度配置
	private List<EvalDimensionDTO> evalDimensionDTOList;
	//评价表id
	private String id;
	//是否匿名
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
	public void setEvalDimensionDTOList(
			List<EvalDimensionDTO> evalDimensionDTOList) {
		this.evalDimensionDTOList = evalDimensionDTOList;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Boxed, so null when never set rather than 0.
	 */
	public Integer getIsAnonymous() {
		return isAnonymous;
	}
	public void setIsAnonymous(Integer isAnonymous) {
		this.isAnonymous = isAnonymous;
	}
	
}
