/*
 * Collects the fields of one booking request on top of BaseParams: the chosen item and department,
 * the department's address and coordinates, the day, weekday and time slot, the applicant's
 * identity and the extra answers. Each field is set on its own through its setter and read back
 * through its getter. Nothing here validates the fields or relates them to each other, so the
 * caller must fill every field the booking needs before the object is used. Coordinates, dates and
 * times are all strings, so their formats are whatever the setter's caller supplies.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** A booking being made: the item, its department, the day and time slot, the applicant (when booking for another person) and the extra information. */
public class ReservationOrderParams extends BaseParams {

    private String itemId;
    private String itemName;
    private String appDepartmentId;
    private String departmentName;
    private String departmentAddress;
    /**
     * Latitude and longitude are strings, not numbers, so they pass through in the text form the
     * caller gives.
     */
    private String latitude;
    private String longitude;
    /**
     * The day, its weekday and the time slot are three separate strings; nothing keeps them
     * consistent with each other or with beginTime and endTime.
     */
    private String apointmentDate;
    private String reservationWeekDay;
    private String apointmentTime;
    private String beginTime;
    private String endTime;
    /**
     * An int flag; the class comment says the applicant fields below apply when booking for
     * another person, and the class itself does not enforce that pairing.
     */
    private int reserveOther;
    private String userName;
    /**
     * The certificate type is an integer code whose values are not defined in this class.
     */
    private int certificateType;
    private String certificateNumber;
    private String mobileNumber;
    /**
     * The extra-information answers travel as one JSON text string rather than a structured list,
     * so the caller serialises them before setting it.
     */
    private String extJson;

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

    public String getAppDepartmentId() {
        return appDepartmentId;
    }

    public void setAppDepartmentId(String appDepartmentId) {
        this.appDepartmentId = appDepartmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentAddress() {
        return departmentAddress;
    }

    public void setDepartmentAddress(String departmentAddress) {
        this.departmentAddress = departmentAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getApointmentDate() {
        return apointmentDate;
    }

    public void setApointmentDate(String apointmentDate) {
        this.apointmentDate = apointmentDate;
    }

    public String getReservationWeekDay() {
        return reservationWeekDay;
    }

    public void setReservationWeekDay(String reservationWeekDay) {
        this.reservationWeekDay = reservationWeekDay;
    }

    public String getApointmentTime() {
        return apointmentTime;
    }

    public void setApointmentTime(String apointmentTime) {
        this.apointmentTime = apointmentTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getReserveOther() {
        return reserveOther;
    }

    public void setReserveOther(int reserveOther) {
        this.reserveOther = reserveOther;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }
}
