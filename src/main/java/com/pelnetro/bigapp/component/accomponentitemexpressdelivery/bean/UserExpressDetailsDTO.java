/*
 * Read-only details of one parcel: tracking number and carrier, the status as a code and as
 * display text, the content, the sign-off time as text, and the sender's and receiver's names,
 * phones and full addresses. There are no setters, so nothing here changes a value after the
 * object is built.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.bean;

import java.io.Serializable;

/**
 * 快递详情
 */
public class UserExpressDetailsDTO implements Serializable {
    private String expressNo;
    private int status;
    private String statusStr;
    private String content;
    private String expressName;
    private String signTimeStr;
    private String senderName;
    private String senderPhone;
    private String senderFullAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverFullAddress;
    /**
     * A long, unlike the *Str fields, which hold text already formatted; this class does not fix
     * its unit.
     */
    private long autoConfirmTime;

    public String getExpressNo() {
        return expressNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getContent() {
        return content;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getSignTimeStr() {
        return signTimeStr;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSenderFullAddress() {
        return senderFullAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverFullAddress() {
        return receiverFullAddress;
    }

    public long getAutoConfirmTime() {
        return autoConfirmTime;
    }
}
