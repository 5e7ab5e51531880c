/*
 * Serializable entry for one department group: a name plus an int flag. These are the elements of
 * ReservationDepartmentListGroupDTO's groupList.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

public class ReservationDeptGroupListDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupName;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int showAll;//是否显示全部

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getShowAll() {
        return showAll;
    }

    public void setShowAll(int showAll) {
        this.showAll = showAll;
    }
}
