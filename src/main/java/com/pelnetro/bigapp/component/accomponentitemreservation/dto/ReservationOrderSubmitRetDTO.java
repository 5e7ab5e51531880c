/*
 * Result of a reservation submit, holding a success flag, the created order id, form status,
 * department id and message, all set and read through unchecked accessors.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

public class ReservationOrderSubmitRetDTO implements Serializable {
    private static final long serialVersionUID = 6978451106117232876L;
    /**
     * 执行操作是否成功
     */
    private boolean submitResult;
    /**
     * 预约id，submitResult字段为true的时候返回
     */
    private String reserveOrderId;
    /**
     * 0 没有填写过表单 1已经填写表单
     */
    private int detailItemFormStatus;
    /**
     * 事项的部门ID
     */
    private String appDepartmentId;
    /**
     * 错误信息
     */
    private String message;


    /**
     * Defaults to false, so an instance returned without setSubmitResult(true) reads as a failed
     * submit.
     */
    public boolean isSubmitResult() {
        return submitResult;
    }

    public void setSubmitResult(boolean submitResult) {
        this.submitResult = submitResult;
    }

    /**
     * Meaningful only when submitResult is true per the field comment; nothing here enforces that
     * pairing, so check submitResult before using it.
     */
    public String getReserveOrderId() {
        return reserveOrderId;
    }

    public void setReserveOrderId(String reserveOrderId) {
        this.reserveOrderId = reserveOrderId;
    }

    /**
     * Reads 0, meaning no form filled, unless set.
     */
    public int getDetailItemFormStatus() {
        return detailItemFormStatus;
    }

    public void setDetailItemFormStatus(int detailItemFormStatus) {
        this.detailItemFormStatus = detailItemFormStatus;
    }

    public String getAppDepartmentId() {
        return appDepartmentId;
    }

    public void setAppDepartmentId(String appDepartmentId) {
        this.appDepartmentId = appDepartmentId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
