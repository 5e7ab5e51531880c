/*
 * Describes one evaluation dimension as a template configures it: its name, the picture ids and
 * URLs for its chosen and unchosen states, whether it is a default dimension, and its own label
 * and star-level configuration lists. Alongside that configuration it carries the current
 * selection state: whether the dimension is selected, the selected star count and the text for
 * that star. EvalTemplateDTO holds a list of these, and the accessors only store and return
 * values.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 评价模板维度配置Dto
 * @classNameEvalDimConfigDTO
 *
 */
public class EvalDimConfigDTO implements Serializable{

	/**
	 * Changing this value makes instances serialized with the current value fail to deserialize.
	 */
	private static final long serialVersionUID = 3638907776732736793L;
	//主键
	private String id;
	//维度名称
	private String name;
	//缩略图id
	private String choosedPictureId;
	//缩略图url
	private String choosedPictureUrl;
	//未选中缩略图id
	private String unchoosedPictureId;
	//未选中缩略图地址
	private String unchoosedPictureUrl;
	//是否为默认维度,1-是
	private int isDefault;
	//标签配置列表
	private List<EvalLabelConfigDTO> evalLabelConfigDTOList;
	//星级配置列表
	private List<EvalStarLeavelConfigDTO> evalStarLeavelConfigDTOList;
	//是否选中
	private boolean isSelected;
	//星级文字内容
	private String selectStarText;
	//选中的星级数
	private int selectStarCount;
	
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getChoosedPictureId() {
		return choosedPictureId;
	}
	public void setChoosedPictureId(String choosedPictureId) {
		this.choosedPictureId = choosedPictureId;
	}
	public String getChoosedPictureUrl() {
		return choosedPictureUrl;
	}
	public void setChoosedPictureUrl(String choosedPictureUrl) {
		this.choosedPictureUrl = choosedPictureUrl;
	}
	public String getUnchoosedPictureId() {
		return unchoosedPictureId;
	}
	public void setUnchoosedPictureId(String unchoosedPictureId) {
		this.unchoosedPictureId = unchoosedPictureId;
	}
	public String getUnchoosedPictureUrl() {
		return unchoosedPictureUrl;
	}
	public void setUnchoosedPictureUrl(String unchoosedPictureUrl) {
		this.unchoosedPictureUrl = unchoosedPictureUrl;
	}
	/**
	 * Primitive, so an unset value reads as 0, which means not default under the 1-means-default
	 * rule.
	 */
	public int getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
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
	 * This accessor pair follows the boolean bean pattern, so bean introspection sees a property
	 * named selected, not isSelected; renaming the field does not change that property name.
	 */
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	/**
	 * Reads 0 when nothing has been chosen, since the field is a primitive int.
	 */
	public int getSelectStarCount() {
		return selectStarCount;
	}
	public void setSelectStarCount(int selectStarCount) {
		this.selectStarCount = selectStarCount;
	}
	public String getSelectStarText() {
		return selectStarText;
	}
	public void setSelectStarText(String selectStarText) {
		this.selectStarText = selectStarText;
	}
}
