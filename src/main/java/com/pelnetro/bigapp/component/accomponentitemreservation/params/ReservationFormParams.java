/*
 * Carries the fields of a reservation form request as strings: the reservation order, the reserved
 * item, the department and the form content. The getters and setters do no checks, so any field
 * may be null or empty. It extends BaseParams and is Serializable, so instances can be passed in
 * serialized form.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.io.Serializable;

public class ReservationFormParams extends BaseParams implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized forms fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 预约单ID
     */
    private String reserveOrderId;

    /**
     * 预约事项主键ID
     */
    private String appDetailItemId;

    /**
     * 表单内容
     */
    private String content;

    /**
     * 预约单ID（详情接口的id）
     */
    private String id;

    /**
     * 部门主键ID
     */
    private String appDepartmentId;

    public String getReserveOrderId() {
        return reserveOrderId;
    }

    public void setReserveOrderId(String reserveOrderId) {
        this.reserveOrderId = reserveOrderId;
    }

    public String getAppDetailItemId() {
        return appDetailItemId;
    }

    public void setAppDetailItemId(String appDetailItemId) {
        this.appDetailItemId = appDetailItemId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppDepartmentId() {
        return appDepartmentId;
    }

    public void setAppDepartmentId(String appDepartmentId) {
        this.appDepartmentId = appDepartmentId;
    }
}
