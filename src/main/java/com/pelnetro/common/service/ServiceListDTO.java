/*
 * Holds one catalogue service: id, name, url, icon and app picture addresses, remark, and three
 * reminder fields. Only the reminder fields have setters; the other six come from the
 * three-argument constructor or stay null.
 */
package com.pelnetro.common.service;

/** A service of the catalogue (and the "serviceAccess" notification's data when the user opens one). */
public class ServiceListDTO {
    private String id;
    private String name;
    private String url;
    private String iconUrl;
    private String appPicUrl;
    private String remark;
    /**
     * Plain int, so it is 0 when unset; RemindStyleTypeEnum.getTypeByCode maps 0, 1 and 2 to NONE,
     * TIPS and CORNER_SIGN.
     */
    private int remindStyleType;
    private String remindStylePicUrl;
    private String remindStyleContent;

    public ServiceListDTO() {
    }

    /**
     * Leaves the icon, picture, remark and reminder fields at null or 0.
     */
    public ServiceListDTO(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }

    public String getRemark() {
        return remark;
    }

    public int getRemindStyleType() {
        return remindStyleType;
    }

    public void setRemindStyleType(int remindStyleType) {
        this.remindStyleType = remindStyleType;
    }

    public String getRemindStylePicUrl() {
        return remindStylePicUrl;
    }

    public void setRemindStylePicUrl(String remindStylePicUrl) {
        this.remindStylePicUrl = remindStylePicUrl;
    }

    public String getRemindStyleContent() {
        return remindStyleContent;
    }

    public void setRemindStyleContent(String remindStyleContent) {
        this.remindStyleContent = remindStyleContent;
    }
}
