package com.pelnetro.innochina.entity.dto.user.notifymessage;

import java.io.Serializable;

/** A message source (third system) of the user: its name and icon, its newest message and how many are unread. */
public class MessageListDTO implements Serializable {

    private String thirdSystemId;
    private String thirdSystemName;
    private String thirdSystemIconUrl;
    private int unReadCount;
    private String summary;
    private String showTimeStr;

    public String getThirdSystemId() {
        return thirdSystemId;
    }

    public String getThirdSystemName() {
        return thirdSystemName;
    }

    public String getThirdSystemIconUrl() {
        return thirdSystemIconUrl;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getSummary() {
        return summary;
    }

    public String getShowTimeStr() {
        return showTimeStr;
    }
}
