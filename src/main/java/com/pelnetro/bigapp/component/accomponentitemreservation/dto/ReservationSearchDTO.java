/*
 * Groups search results into two lists of the same row type, one for items and one for
 * departments; both are null until their setters run.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

public class ReservationSearchDTO implements Serializable {
    private static final long serialVersionUID = 164565078536340353L;
    private List<ReservationSearchListDTO> itemList;
    private List<ReservationSearchListDTO> departmentList;


    /**
     * Getters return the stored list references, not copies.
     */
    public List<ReservationSearchListDTO> getItemList() {
        return itemList;
    }

    public void setItemList(List<ReservationSearchListDTO> itemList) {
        this.itemList = itemList;
    }

    public List<ReservationSearchListDTO> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<ReservationSearchListDTO> departmentList) {
        this.departmentList = departmentList;
    }
}
