/*
 * Describes an evaluation template as a whole: its id, name, scoring type, title-bar sample text,
 * star count, the dimension list, the label and star-level configuration lists, and the switches
 * for written content, anonymity, single or multiple selection of dimensions and labels, and
 * label-star linkage. Revision is described by a flag, a type (days after submission or before a
 * fixed date) and the remaining days. Apart from the initial values of allowContent and
 * allowAnonymous, the class holds no logic.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 
 *    className EvalTemplateDTO
 *    
 *    评价模板数据传输对象
 *
 */
public class EvalTemplateDTO implements Serializable{

	
	/**
	 * Changing this value makes instances serialized with the current value fail to deserialize.
	 */
	private static final long serialVersionUID = -8780493775770253379L;
	//模板id
	private String id;
	//模板名称
	private String evalTempName;
	//评分类型
	private Integer type;
	//标题栏范本内容
	private String evalContent;
	//星级级数
	private Integer starCount;
	//评价维度配置
	private List<EvalDimConfigDTO> evalDimConfigDTOList;
	//允许写评价内容
	private int allowContent = 1;
	//匿名选项
	private Integer allowAnonymous = 1;
	//单选还是多选,1-多选 0-单选
	private int singleOrAllSelect;
	//标签、星级联动
	private Integer labelLinkage;
	//标签配置列表
	private List<EvalLabelConfigDTO> evalLabelConfigDTOList;
	//标签是否可以多选 1-多选 0-单选
	private int labelSingleOrAllSelect;
	//星级配置列表
	private List<EvalStarLeavelConfigDTO> evalStarLeavelConfigDTOList;
	//是否允许修改评价,0-不允许 1-允许
	private Integer evalRevisable;
	//修改类型：1-提交之后天数 2-固定日期之前
	private Integer revisableType;
	//剩余修改天数
	private Integer remainRevisableDays;
	//星级前端默认页面展示，1-全文显示 2-隐藏评价内容
	private int starLevelDefaultShowStatus;
	//星级前端默认页面展示-1-全文显示
	private String starLevelDefaultShowContent;
	//是否匿名
	private Integer isAnonymous;

	
	
	/**
	 * Boxed, so null means no star count was set; callers that read it into an int must check for
	 * null first.
	 */
	public Integer getStarCount() {
		return starCount;
	}
	public void setStarCount(Integer starCount) {
		this.starCount = starCount;
	}
	public Integer getLabelLinkage() {
		return labelLinkage;
	}
	public void setLabelLinkage(Integer labelLinkage) {
		this.labelLinkage = labelLinkage;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getEvalTempName() {
		return evalTempName;
	}
	public void setEvalTempName(String evalTempName) {
		this.evalTempName = evalTempName;
	}
	public List<EvalDimConfigDTO> getEvalDimConfigDTOList() {
		return evalDimConfigDTOList;
	}
	public void setEvalDimConfigDTOList(List<EvalDimConfigDTO> evalDimConfigDTOList) {
		this.evalDimConfigDTOList = evalDimConfigDTOList;
	}
	/**
	 * Starts at 1 from the field initializer, so a newly built template allows written content
	 * until it is set to another value.
	 */
	public int getAllowContent() {
		return allowContent;
	}
	public void setAllowContent(int allowContent) {
		this.allowContent = allowContent;
	}
	/**
	 * Primitive; 1 means multiple and 0 means single, so an unset template reads as single
	 * selection.
	 */
	public int getSingleOrAllSelect() {
		return singleOrAllSelect;
	}
	public void setSingleOrAllSelect(int singleOrAllSelect) {
		this.singleOrAllSelect = singleOrAllSelect;
	}
	public List<EvalLabelConfigDTO> getEvalLabelConfigDTOList() {
		return evalLabelConfigDTOList;
	}
	public void setEvalLabelConfigDTOList(
			List<EvalLabelConfigDTO> evalLabelConfigDTOList) {
		this.evalLabelConfigDTOList = evalLabelConfigDTOList;
	}
	public List<EvalStarLeavelConfigDTO> getEvalStarLeavelConfigDTOList() {
		return evalStarLeavelConfigDTOList;
	}
	public void setEvalStarLeavelConfigDTOList(
			List<EvalStarLeavelConfigDTO> evalStarLeavelConfigDTOList) {
		this.evalStarLeavelConfigDTOList = evalStarLeavelConfigDTOList;
	}
	/**
	 * Uses the same 1/0 encoding as singleOrAllSelect but applies it to labels; an unset value
	 * reads 0, meaning single selection.
	 */
	public int getLabelSingleOrAllSelect() {
		return labelSingleOrAllSelect;
	}
	public void setLabelSingleOrAllSelect(int labelSingleOrAllSelect) {
		this.labelSingleOrAllSelect = labelSingleOrAllSelect;
	}
	public String getEvalContent() {
		return evalContent;
	}
	public void setEvalContent(String evalContent) {
		this.evalContent = evalContent;
	}
	public Integer getEvalRevisable() {
		return evalRevisable;
	}
	public void setEvalRevisable(Integer evalRevisable) {
		this.evalRevisable = evalRevisable;
	}
	public Integer getRevisableType() {
		return revisableType;
	}
	public void setRevisableType(Integer revisableType) {
		this.revisableType = revisableType;
	}
	/**
	 * Nothing here computes this value or checks it against evalRevisable and revisableType; it is
	 * only stored.
	 */
	public Integer getRemainRevisableDays() {
		return remainRevisableDays;
	}
	public void setRemainRevisableDays(Integer remainRevisableDays) {
		this.remainRevisableDays = remainRevisableDays;
	}
	/**
	 * Returns 0 when never set, which matches neither documented status, 1 or 2.
	 */
	public int getStarLevelDefaultShowStatus() {
		return starLevelDefaultShowStatus;
	}
	/**
	 * Takes an Integer but stores it into an int, so the argument is unboxed: passing null throws
	 * NullPointerException, and callers must not pass it.
	 */
	public void setStarLevelDefaultShowStatus(Integer starLevelDefaultShowStatus) {
		this.starLevelDefaultShowStatus = starLevelDefaultShowStatus;
	}
	public String getStarLevelDefaultShowContent() {
		return starLevelDefaultShowContent;
	}
	public void setStarLevelDefaultShowContent(String starLevelDefaultShowContent) {
		this.starLevelDefaultShowContent = starLevelDefaultShowContent;
	}
	/**
	 * Starts at 1 from the field initializer; because it is boxed, it can later be set to null.
	 */
	public Integer getAllowAnonymous() {
		return allowAnonymous;
	}
	public void setAllowAnonymous(Integer allowAnonymous) {
		this.allowAnonymous = allowAnonymous;
	}
	public Integer getIsAnonymous() {
		return isAnonymous;
	}
	public void setIsAnonymous(Integer isAnonymous) {
		this.isAnonymous = isAnonymous;
	}
}
