/*
 * Summarizes the evaluation status of one item object: its id and name, whether it has been
 * evaluated and whether that happened automatically, the evaluation and creation times, and the
 * list of per-department base info entries. It only stores values through accessor pairs.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;
import java.util.List;

public class ItemEvalBaseInfoDTO implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8635661880451508712L;
	//评价的对象id
	private String itemObjectId;
	//评价的对象名字
	private String itemObjectName;
	//是否已经评价,0--未评价,1-已评价
	private Integer isEval;
	//是否自动推出评价的,0--不是,1-是
	private Integer isAutoEval;
	//评价时间
	private Long evalTime;
	//部门评价基本信息
	private List<DepartEvalBaseInfoDTO> departEvalBaseInfoDTOList;
	//创建时间
	private Long createTime;
	
	
	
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
	 * Boxed flag where 0 means not evaluated and 1 means evaluated; it is null when unset, so
	 * compare with equals or check for null before unboxing.
	 */
	public Integer getIsEval() {
		return isEval;
	}
	public void setIsEval(Integer isEval) {
		this.isEval = isEval;
	}
	public Integer getIsAutoEval() {
		return isAutoEval;
	}
	public void setIsAutoEval(Integer isAutoEval) {
		this.isAutoEval = isAutoEval;
	}
	
	public List<DepartEvalBaseInfoDTO> getDepartEvalBaseInfoDTOList() {
		return departEvalBaseInfoDTOList;
	}
	public void setDepartEvalBaseInfoDTOList(
			List<DepartEvalBaseInfoDTO> departEvalBaseInfoDTOList) {
		this.departEvalBaseInfoDTOList = departEvalBaseInfoDTOList;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	/**
	 * Null until an evaluation time is set; this class does not fix the time unit.
	 */
	public Long getEvalTime() {
		return evalTime;
	}
	public void setEvalTime(Long evalTime) {
		this.evalTime = evalTime;
	}
}
