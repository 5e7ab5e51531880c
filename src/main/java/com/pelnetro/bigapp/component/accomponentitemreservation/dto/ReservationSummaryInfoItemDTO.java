/*
 * One department entry in a reservation summary, pairing a department name with an int child count
 * that defaults to 0.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

public class ReservationSummaryInfoItemDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given; nothing here counts children or checks that the value is non-negative.
     */
    private int childrenCount;
    private String departmentName;

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
