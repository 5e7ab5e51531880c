/*
 * Serializable holder pairing a remaining-place count with the list of time slots for one
 * reservation item.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

public class ReservationItemTimeDTO implements Serializable {
    private static final long serialVersionUID = -5657290846851202008L;
    /**剩余名额数量*/
    private int remainCount;
    /**
     * Null until set; the setter and getter pass the same list reference through, so callers share
     * one list.
     */
    private List<ReservationItemTimeListDTO> timeList;

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public List<ReservationItemTimeListDTO> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<ReservationItemTimeListDTO> timeList) {
        this.timeList = timeList;
    }


    
}
