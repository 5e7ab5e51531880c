/*
 * Serializable entry for one date offered for an item. It holds the item id, the date as both
 * apointmentDate and reservationDateStr, a weekday label and an int enableReserve value.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

public class ReservationItemDateListDTO implements Serializable {
    /**
     * Same value as ReservationItemDTO's id; each class is checked on its own, so the repeat
     * changes nothing.
     */
    private static final long serialVersionUID = 164565078536340353L;

    private String itemId;
    /**
     * Both date fields are plain strings with no format enforced here, and nothing keeps them in
     * agreement.
     */
    private String apointmentDate;
    private String reservationWeekDay;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int enableReserve;
    private String reservationDateStr;

    public String getReservationDateStr() {
        return reservationDateStr;
    }

    public void setReservationDateStr(String reservationDateStr) {
        this.reservationDateStr = reservationDateStr;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public int getEnableReserve() {
        return enableReserve;
    }

    public void setEnableReserve(int enableReserve) {
        this.enableReserve = enableReserve;
    }
}
