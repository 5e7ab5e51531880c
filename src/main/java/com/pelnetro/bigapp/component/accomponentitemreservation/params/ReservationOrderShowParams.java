/*
 * Paging parameters for listing reservation orders, adding a department type, an applicant user id
 * and a display status to AppPageParams.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.params;

import com.pelnetro.innochina.core.entity.params.base.AppPageParams;

public class ReservationOrderShowParams extends AppPageParams {

    private static final long serialVersionUID = -3901853607828968558L;

    /**
     * 对应的部门类型
     */
    private int deptUseType;

    /**
     * 申请人ID
     */
    private String userId;

    /**
     * Boxed so the status can stay null when not given, whereas deptUseType is a primitive that
     * reads as 0 until set.
     */
    private Integer showStatus;

    public int getDeptUseType() {
        return deptUseType;
    }

    public void setDeptUseType(int deptUseType) {
        this.deptUseType = deptUseType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(Integer showStatus) {
        this.showStatus = showStatus;
    }
}
