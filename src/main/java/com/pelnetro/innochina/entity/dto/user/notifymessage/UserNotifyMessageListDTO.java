package com.pelnetro.innochina.entity.dto.user.notifymessage;

import java.io.Serializable;

/**
 * A message of the user's list: title, summary, cover picture and time, and what a tap opens: the business it comes
 * from (sourceType, sourceResourceId) and a link (openType, openParams).
 */
public class UserNotifyMessageListDTO implements Serializable {

    private String id;
    private String title;
    private String summary;
    private String coverPicUrl;
    private String createTimeStr;
    private int sourceType;
    private String sourceResourceId;
    private int openType;
    private String openParams;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceResourceId() {
        return sourceResourceId;
    }

    public int getOpenType() {
        return openType;
    }

    public String getOpenParams() {
        return openParams;
    }
}
