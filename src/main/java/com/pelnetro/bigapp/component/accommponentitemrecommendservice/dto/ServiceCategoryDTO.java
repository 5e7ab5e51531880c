/*
 * Serializable holder for one service category in the recommend-service block: its name, order
 * number, icon and icon style, title and "more" settings, link target, and the services listed
 * under it. The fragment parses a list of these from JSON and fills each category's services with
 * reminder state before showing them.
 */
package com.pelnetro.bigapp.component.accommponentitemrecommendservice.dto;

import com.pelnetro.common.service.ServiceListDTO;

import java.io.Serializable;
import java.util.List;

public class ServiceCategoryDTO implements Serializable {

	/**
	 * Kept fixed so Java serialization does not derive its own id from the class shape.
	 */
	private static final long serialVersionUID = -4785615424267589091L;

	private String id;
	/**
	 * 服务列表
	 */
	private List<ServiceListDTO> serviceList;
	/**
	 * 序号
	 */
	private String seqNum;
	/**
	 * icon
	 */
	private String iconUrl;
	/**
	 * 服务分类名称
	 */
	private String name;
	/**
	 * 是否显示更多
	 */
	private boolean showMore;
	/**
	 * 是否展示标题
	 */
	private Integer displayed;

	/**
	 * 服务icon显示样式 1:正常(默认) 2:贴边
	 */
	private Integer iconStyle;

	/**
	 * 服务icon显示样式文字 1:正常(默认) 2:贴边
	 */
	private String iconStyleCn;

	/**
	 * 查看更多样式 1：显示服务日历 2：显示列表 3：不显示直接跳转
	 */
	private Integer moreStyle;

	/**
	 * 查看更多样式文字 1：显示服务日历 2：显示列表 3：不显示直接跳转
	 */
	private String moreStyleCn;

	/**
	 * 里面的link链接
	 */
	private String linkUrl;

	/**
	 * 当链接类型为服务时 填写服务id
	 */
	private String serviceId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the stored list itself, so changes made to its elements, such as the fragment's
	 * reminder updates, are seen through this object.
	 */
	public List<ServiceListDTO> getServiceList() {
		return serviceList;
	}

	/**
	 * Stores the given reference as is; later changes to that list show up here.
	 */
	public void setServiceList(List<ServiceListDTO> serviceList) {
		this.serviceList = serviceList;
	}

	public String getSeqNum() {
		return seqNum;
	}

	public void setSeqNum(String seqNum) {
		this.seqNum = seqNum;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A primitive boolean, so it reads false when never set, while the boxed Integer fields stay
	 * null.
	 */
	public boolean isShowMore() {
		return showMore;
	}

	public void setShowMore(boolean showMore) {
		this.showMore = showMore;
	}

	/**
	 * Boxed Integer, so a null value is possible besides the numeric flags.
	 */
	public Integer getDisplayed() {
		return displayed;
	}

	public void setDisplayed(Integer displayed) {
		this.displayed = displayed;
	}

	/**
	 * The number and its text in moreStyleCn are stored separately; setting one leaves the other
	 * unchanged.
	 */
	public Integer getMoreStyle() {
		return moreStyle;
	}

	public void setMoreStyle(Integer moreStyle) {
		this.moreStyle = moreStyle;
	}

	public String getMoreStyleCn() {
		return moreStyleCn;
	}

	public void setMoreStyleCn(String moreStyleCn) {
		this.moreStyleCn = moreStyleCn;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * As with moreStyle, the numeric style and iconStyleCn are independent and must be kept in
	 * step by the caller.
	 */
	public Integer getIconStyle() {
		return iconStyle;
	}

	public void setIconStyle(Integer iconStyle) {
		this.iconStyle = iconStyle;
	}

	public String getIconStyleCn() {
		return iconStyleCn;
	}

	public void setIconStyleCn(String iconStyleCn) {
		this.iconStyleCn = iconStyleCn;
	}
}
