/*
 * One tracking node of a parcel: the station that handled it and the time it was handled, both as
 * text.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.bean;

import java.io.Serializable;

/**
 * 物流节点：站点与时间
 */
public class UserLogisticListDTO implements Serializable {
    private String acceptStation;
    private String acceptTimeStr;

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getAcceptTimeStr() {
        return acceptTimeStr;
    }
}
