/*
 * One time slot of a reservation item, with string appointment, begin and end times plus two
 * selection flags, read and written through plain accessors that do no checks or conversions
 * between fields.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

public class ReservationItemTimeListDTO implements Serializable {
    private static final long serialVersionUID = 164565078536340353L;
    /**
     * All time values are kept as raw strings; no format is parsed or validated here.
     */
    private String apointmentTime;
    private String beginTime;
    private String endTime;
    /**是否已选中 ：1表示已选中*/
    private int isSelected;

    /**下边字段为预约日期接口返回的时间段字段*/
    private boolean showSelected;
    private String showApointmentTime;

    /**
     * Defaults to false and is independent of the int isSelected flag; nothing here keeps the two
     * in step.
     */
    public boolean isShowSelected() {
        return showSelected;
    }

    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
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

    /**
     * Because isSelected is an int, its getter is getIsSelected and bean introspection names the
     * property isSelected; it reads 0 until set.
     */
    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getShowApointmentTime() {
        return showApointmentTime;
    }

    public void setShowApointmentTime(String showApointmentTime) {
        this.showApointmentTime = showApointmentTime;
    }
}
