/*
 * One row of the 我的快递 list: an id, a title and the send time as text already formatted; there are
 * no setters.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.bean;

import java.io.Serializable;

/**
 * 我的快递列表项
 */
public class UserExpressListDTO implements Serializable {
    private String id;
    private String title;
    private String sendTimeStr;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSendTimeStr() {
        return sendTimeStr;
    }
}
