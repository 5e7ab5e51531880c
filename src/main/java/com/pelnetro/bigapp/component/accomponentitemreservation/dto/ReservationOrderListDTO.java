/*
 * Holds one row of a reservation order list: ids, a status code and its text, date, time and
 * weekday strings, department and organization names, QR and form code links, a button list and
 * several int flags. It shares many field names with the order detail object but adds userId,
 * lastdate, showTime, orgName and detailItemFormStatus, and has no evalInfo or coordinates;
 * nothing here converts between the two. All access goes through unchecked getters and setters, so
 * unset ints read 0, the long reads 0 and references read null.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import com.pelnetro.innochina.core.entity.dto.ButtonDTO;

import java.io.Serializable;
import java.util.List;

public class ReservationOrderListDTO implements Serializable {
    /**
     * Any change to this constant breaks deserialization of instances serialized under the old
     * value.
     */
    private static final long serialVersionUID = 7214591427204196103L;
    /**
     * 预约信息id
     */
    private String id;
    /**
     * 预约事项id
     */
    private String itemId;

    /**
     * 状态
     */
    private int showStatus;
    /**
     * 预约订单号
     */
    private String apointmentNo;
    /**
     * 预约日期
     */
    private String reservationDateStr;
    /**
     * 预约时间
     */
    private String reservationTimeStr;
    /**
     * 预约周
     */
    private String reservationWeekDay;
    /**部门名称*/
    private String departmentName;
    /**部门ID*/
    private String appDepartmentId;
    /**
     * Creation time stored as preformatted text; the class performs no date parsing or formatting.
     */
    private String createdTimeStr;
    /**
     * Third-party app and department ids are plain strings kept separately from appDepartmentId,
     * with no link enforced between them.
     */
    private String thirdAppId;
    private String thirdDepartmentId;
    /**部门地址*/
    private String departmentaddress;
    /** 1：需要预约物流,0：无需预约物流 */
    private int needLogistics;
    /**
     * Item name sits apart from the other documented fields but is an ordinary string, null until
     * set.
     */
    private String itemName;
    /**
     * Owner id as a string; reserveOther is a separate int flag and is not derived from this id.
     */
    private String userId;
    /**
     * 1：支持，0：不支持
     */
    private int enableCancel;
    /**
     * 其它待办标识  1：其它人预约的待办
     */
    private int reserveOther;

    /** 最后查询的日期 前端使用 */
    private long lastdate;

    /** 操作按钮 */
    private List<ButtonDTO> buttonList;

    /** 表单码图片 */
    private String formQrCodeUrl;
    /** 二维码图片*/
    private String qRcodeUrl;

    /**
     * 0 没有填写过表单 1已经填写表单
     */
    private int detailItemFormStatus;

    /**
     * 机构名称
     */
    private String orgName;
    /**
     * 部门经营性质：1：公立，2：私立、3：民转公、4：企业企事业单位、5：其它
     */
    private int deptUseType;

    /**
     * 显示的预约时间
     */
    private String showTime;

    /**
     * 评价模板关联ID
     */
    private String evalTempRelId;

    /**
     * Returns 0 when unset, outside the 1 to 5 range the field comment lists.
     */
    public int getDeptUseType() {
        return deptUseType;
    }

    public void setDeptUseType(int deptUseType) {
        this.deptUseType = deptUseType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * 0 or 1 per the field comment and 0 by default, so an unset row reads as form not yet filled.
     */
    public int getDetailItemFormStatus() {
        return detailItemFormStatus;
    }

    public void setDetailItemFormStatus(int detailItemFormStatus) {
        this.detailItemFormStatus = detailItemFormStatus;
    }

    /**
     * The lower-case q after get and set matches the field name, so bean introspection exposes
     * this property as qRcodeUrl.
     */
    public String getqRcodeUrl() {
        return qRcodeUrl;
    }

    public void setqRcodeUrl(String qRcodeUrl) {
        this.qRcodeUrl = qRcodeUrl;
    }

    public String getFormQrCodeUrl() {
        return formQrCodeUrl;
    }

    public void setFormQrCodeUrl(String formQrCodeUrl) {
        this.formQrCodeUrl = formQrCodeUrl;
    }

    /**
     * Returns the stored list reference, null until set; the setter keeps the caller's list rather
     * than a copy.
     */
    public List<ButtonDTO> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonDTO> buttonList) {
        this.buttonList = buttonList;
    }

    public String getAppDepartmentId() {
        return appDepartmentId;
    }

    public void setAppDepartmentId(String appDepartmentId) {
        this.appDepartmentId = appDepartmentId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getReservationDateStr() {
        return reservationDateStr;
    }

    public void setReservationDateStr(String reservationDateStr) {
        this.reservationDateStr = reservationDateStr;
    }

    public String getReservationTimeStr() {
        return reservationTimeStr;
    }

    public void setReservationTimeStr(String reservationTimeStr) {
        this.reservationTimeStr = reservationTimeStr;
    }

    public String getReservationWeekDay() {
        return reservationWeekDay;
    }

    public void setReservationWeekDay(String reservationWeekDay) {
        this.reservationWeekDay = reservationWeekDay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The status code and showStatusCn are set independently; updating one leaves the other as it
     * was.
     */
    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApointmentNo() {
        return apointmentNo;
    }

    public void setApointmentNo(String apointmentNo) {
        this.apointmentNo = apointmentNo;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public String getThirdDepartmentId() {
        return thirdDepartmentId;
    }

    public void setThirdDepartmentId(String thirdDepartmentId) {
        this.thirdDepartmentId = thirdDepartmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentaddress() {
        return departmentaddress;
    }

    public void setDepartmentaddress(String departmentaddress) {
        this.departmentaddress = departmentaddress;
    }

    /**
     * Declared among the accessors; Java serialization matches fields by name, so its position
     * does not matter.
     */
    private String showStatusCn;

    public String getShowStatusCn() {
        return showStatusCn;
    }

    public void setShowStatusCn(String showStatusCn) {
        this.showStatusCn = showStatusCn;
    }

    public String getCreatedTimeStr() {
        return createdTimeStr;
    }

    public void setCreatedTimeStr(String createdTimeStr) {
        this.createdTimeStr = createdTimeStr;
    }

    public int getNeedLogistics() {
        return needLogistics;
    }

    public void setNeedLogistics(int needLogistics) {
        this.needLogistics = needLogistics;
    }

    /**
     * 0 when unset, which the field comment defines as cancellation not supported.
     */
    public int getEnableCancel() {
        return enableCancel;
    }

    public void setEnableCancel(int enableCancel) {
        this.enableCancel = enableCancel;
    }

    public int getReserveOther() {
        return reserveOther;
    }

    public void setReserveOther(int reserveOther) {
        this.reserveOther = reserveOther;
    }

    /**
     * Returns 0 until set; the class treats it as a bare long and applies no time unit or
     * conversion.
     */
    public long getLastdate() {
        return lastdate;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }

    /**
     * showTime is a separate string from reservationDateStr and reservationTimeStr; nothing here
     * builds it from them.
     */
    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getEvalTempRelId() {
        return evalTempRelId;
    }

    public void setEvalTempRelId(String evalTempRelId) {
        this.evalTempRelId = evalTempRelId;
    }
}
