/*
 * Aggregates everything shown for a single reservation order: item and department identity, date,
 * time and weekday strings, a status code with its text, QR and form code links, coordinates,
 * evaluation data and the list of action buttons. Every field is a private value exposed through a
 * getter and setter pair with no validation, derivation or cross-field logic, so whoever fills the
 * object decides which fields agree. Numeric flags are ints, so an unset flag reads as 0 and an
 * unset reference reads as null. Instances are Serializable, so the field set and serialVersionUID
 * together fix the serialized form.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import com.pelnetro.innochina.core.entity.dto.ButtonDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 预约订单详情返回类
 */
public class ReservationOrderDetailDTO implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException; adding fields without changing it stays compatible under default Java
     * serialization.
     */
    private static final long serialVersionUID = 8417290770425065565L;

    /**
     * 订单标题
     */
    private String title;

    /**
     * 评价结果
     */
    private EvalResultDTO evalInfo;

    /**
     * Plain string identifier stored alongside evalInfo; nothing here links or checks the two.
     */
    private String evalTempRelId;

    /**
     * 用户信息
     */
    private ReservationUserDTO userInfo;

    /**
     * 是否能评价
     */
    private int isEval;

    /**
     * 预约事项名称
     */
    private String itemName;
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
     * 二维码地址
     */
    private String qRcodeUrl;
    /**
     * 窗口
     */
    private String manageWindow;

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
     * Creation time kept as an already formatted string, like the reservation date and time
     * fields, so no date parsing happens in this class.
     */
    private String createdTimeStr;
    /**
     * Third-party identifiers for app and department, held as strings next to appDepartmentId; the
     * three are set separately and never compared.
     */
    private String thirdAppId;
    private String thirdDepartmentId;
    /**部门地址*/
    private String departmentaddress;
    /** 1：需要预约物流,0：无需预约物流 */
    private int needLogistics;
    /**
     * 扩展信息
     */
    private String extJson;
    /**经度*/
    private String longitude;
    /**纬度*/
    private String latitude;
    /**预约明细-预约事项详情*/
    private String itemDetail;
    /**办事指南*/
    private String itemGuide;
    /**
     * 1：支持，0：不支持
     */
    private int enableCancel;
    /**
     * 是否启用办事引导
     */
    private int enablePerformanceGuide;
    /**
     * 其它待办标识  1：其它人预约的待办
     */
    private int reserveOther;

    /**
     * 订单操作按钮列表
     */
    private List<ButtonDTO> buttonList;

    /**
     * 是否有订单码
     */
    private int hasOrderQrCode;
    /**
     * 是否有表单码
     */
    private int hasFormQrCode;

    /**
     * 当hasFormQrCode为1的时候,返回表单码的url
     */
    private String formQrCodeUrl;

    /**
     * 签到码
     */
    private String checkCode;

    /**
     * 部门经营性质：1：公立，2：私立、3：民转公、4：企业企事业单位、5：其它
     */
    private int deptUseType;

    /**
     * Returns 0 when never set, a value outside the 1 to 5 range listed on the field.
     */
    public int getDeptUseType() {
        return deptUseType;
    }

    public void setDeptUseType(int deptUseType) {
        this.deptUseType = deptUseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEnablePerformanceGuide() {
        return enablePerformanceGuide;
    }

    public void setEnablePerformanceGuide(int enablePerformanceGuide) {
        this.enablePerformanceGuide = enablePerformanceGuide;
    }

    /**
     * Returns the stored list reference itself, or null if setButtonList was never called; changes
     * made through it affect this object.
     */
    public List<ButtonDTO> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonDTO> buttonList) {
        this.buttonList = buttonList;
    }

    public int getHasOrderQrCode() {
        return hasOrderQrCode;
    }

    public void setHasOrderQrCode(int hasOrderQrCode) {
        this.hasOrderQrCode = hasOrderQrCode;
    }

    /**
     * Setting this flag neither fills nor clears formQrCodeUrl; the two fields are written
     * separately.
     */
    public int getHasFormQrCode() {
        return hasFormQrCode;
    }

    public void setHasFormQrCode(int hasFormQrCode) {
        this.hasFormQrCode = hasFormQrCode;
    }

    public String getFormQrCodeUrl() {
        return formQrCodeUrl;
    }

    public void setFormQrCodeUrl(String formQrCodeUrl) {
        this.formQrCodeUrl = formQrCodeUrl;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ReservationUserDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ReservationUserDTO userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The accessor names keep the field's lower-case q right after get and set, so bean
     * introspection reports the property as qRcodeUrl.
     */
    public String getqRcodeUrl() {
        return qRcodeUrl;
    }

    public void setqRcodeUrl(String qRcodeUrl) {
        this.qRcodeUrl = qRcodeUrl;
    }

    public String getManageWindow() {
        return manageWindow;
    }

    public void setManageWindow(String manageWindow) {
        this.manageWindow = manageWindow;
    }

    public String getApointmentNo() {
        return apointmentNo;
    }

    public void setApointmentNo(String apointmentNo) {
        this.apointmentNo = apointmentNo;
    }

    public String getReservationWeekDay() {
        return reservationWeekDay;
    }

    public void setReservationWeekDay(String reservationWeekDay) {
        this.reservationWeekDay = reservationWeekDay;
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

    /**
     * Evaluation permission flag; 0 when unset, and it is not derived from evalInfo or
     * evalTempRelId.
     */
    public int getIsEval() {
        return isEval;
    }

    public void setIsEval(int isEval) {
        this.isEval = isEval;
    }

    public EvalResultDTO getEvalInfo() {
        return evalInfo;
    }

    public void setEvalInfo(EvalResultDTO evalInfo) {
        this.evalInfo = evalInfo;
    }

    /**
     * Numeric status code; showStatusCn holds its display text, but this class does not map one to
     * the other, so setting one leaves the other unchanged.
     */
    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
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
     * Declared among the accessors rather than with the other fields; position has no effect on
     * Java serialization, which matches fields by name.
     */
    private String showStatusCn;

    public String getShowStatusCn() {
        return showStatusCn;
    }

    public void setShowStatusCn(String showStatusCn) {
        this.showStatusCn = showStatusCn;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getAppDepartmentId() {
        return appDepartmentId;
    }

    public void setAppDepartmentId(String appDepartmentId) {
        this.appDepartmentId = appDepartmentId;
    }

    public String getCreatedTimeStr() {
        return createdTimeStr;
    }

    public void setCreatedTimeStr(String createdTimeStr) {
        this.createdTimeStr = createdTimeStr;
    }

    /**
     * The needLogistics getter and setter are split by the extJson accessors; both act on the same
     * int field, 1 or 0 per the field comment and 0 when unset.
     */
    public int getNeedLogistics() {
        return needLogistics;
    }

    /**
     * Kept as a raw string; this class never parses it as JSON.
     */
    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public void setNeedLogistics(int needLogistics) {
        this.needLogistics = needLogistics;
    }

    /**
     * Longitude and latitude are strings, so no numeric range or format is checked on set; a
     * caller computing distances has to parse them.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }


    public String getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }

    public String getItemGuide() {
        return itemGuide;
    }

    public void setItemGuide(String itemGuide) {
        this.itemGuide = itemGuide;
    }

    /**
     * Cancel support flag, 1 or 0 per the field comment; an unset value reads as 0, the same as
     * unsupported.
     */
    public int getEnableCancel() {
        return enableCancel;
    }

    public void setEnableCancel(int enableCancel) {
        this.enableCancel = enableCancel;
    }

    /**
     * Returns 0 unless set; only the value 1 carries the meaning given on the field.
     */
    public int getReserveOther() {
        return reserveOther;
    }

    public void setReserveOther(int reserveOther) {
        this.reserveOther = reserveOther;
    }

    public String getEvalTempRelId() {
        return evalTempRelId;
    }

    public void setEvalTempRelId(String evalTempRelId) {
        this.evalTempRelId = evalTempRelId;
    }

}
