/*
 * Serializable carousel entry holding an id, a title and a picture URL as Strings. Each field is
 * null until it is set.
 */
package com.pelnetro.innochina.entity.dto.generalconfig.carouse;

import java.io.Serializable;

/** One configured carousel page: its picture and title. */
public class CarouselDetailDTO implements Serializable {

    private String id;
    private String title;
    private String picUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
