/*
 * Carries one stored picture: its id, the address it is served from and a lastdate number that
 * stays 0 until set. It implements Serializable, so Java serialization can write its fields.
 */
package com.pelnetro.innochina.entity.dto.user.filestorage;

import java.io.Serializable;

/** A stored picture. */
public class PicStorageDTO implements Serializable {

    private String id;
    private String picUrl;
    private long lastdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getLastdate() {
        return lastdate;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }
}
