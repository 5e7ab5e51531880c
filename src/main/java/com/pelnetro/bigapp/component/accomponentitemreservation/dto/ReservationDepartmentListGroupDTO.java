/*
 * Serializable holder that pairs a list of department groups with a flat list of departments.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

public class ReservationDepartmentListGroupDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Nothing here ties groupList entries to departmentList entries by index or key. Both lists
     * are stored and returned as given, and each is null until set.
     */
    private List<ReservationDeptGroupListDTO> groupList;

    private List<ReservationDepartmentListDTO> departmentList;

    public List<ReservationDeptGroupListDTO> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ReservationDeptGroupListDTO> groupList) {
        this.groupList = groupList;
    }

    public List<ReservationDepartmentListDTO> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<ReservationDepartmentListDTO> departmentList) {
        this.departmentList = departmentList;
    }
}
