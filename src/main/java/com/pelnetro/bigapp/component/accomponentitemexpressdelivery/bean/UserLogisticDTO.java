/*
 * Logistics details of one parcel: tracking number, carrier, the status as a code and as text, and
 * list, its tracking nodes. list has no default, so it may be null.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流详情：状态、公司、单号、节点
 */
public class UserLogisticDTO implements Serializable {
    private String expressNo;
    private int status;
    private String statusStr;
    private String expressName;
    private List<UserLogisticListDTO> list;

    public String getExpressNo() {
        return expressNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getExpressName() {
        return expressName;
    }

    public List<UserLogisticListDTO> getList() {
        return list;
    }
}
