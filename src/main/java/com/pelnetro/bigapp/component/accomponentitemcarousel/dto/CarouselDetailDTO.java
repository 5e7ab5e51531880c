package com.pelnetro.bigapp.component.accomponentitemcarousel.dto;

import java.io.Serializable;

/** One banner page: picture, texts, and where a tap leads (linkType 3: a service; displayType 1: login first). */
public class CarouselDetailDTO implements Serializable {

    private String picUrl;
    private String linkUrl;
    private int displayType;
    private int linkType;
    private String serviceId;
    private String title;
    private String source;
    private String label;

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }
}
