/*
 * Summary of reservation items, holding a total item count plus one entry per department carrying
 * its name and child count; the total is stored, not summed from the list.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

public class ReservationSummaryInfoDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 所有事项的数量 */
    private int countOfItem;

    /**
     * Null until set; the getter returns the stored reference.
     */
    private List<ReservationSummaryInfoItemDTO> departmentSummaryList;

    public int getCountOfItem() {
        return countOfItem;
    }

    public void setCountOfItem(int countOfItem) {
        this.countOfItem = countOfItem;
    }

    public List<ReservationSummaryInfoItemDTO> getDepartmentSummaryList() {
        return departmentSummaryList;
    }

    public void setDepartmentSummaryList(List<ReservationSummaryInfoItemDTO> departmentSummaryList) {
        this.departmentSummaryList = departmentSummaryList;
    }
}
