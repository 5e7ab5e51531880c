/*
 * Holds one document search result: id, title, source, a time kept as text, whether the document
 * needs signing, and the id used for that signing.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import java.io.Serializable;

/** 公文搜索结果 */
public class SearchListDTO implements Serializable {

    private String id;
    private String title;
    private String fileSource;
    private String time;
    /**
     * Nothing here ties signId to needSign, so signId may be null whether or not signing is
     * needed.
     */
    private boolean needSign;
    private String signId;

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

    public String getFileSource() {
        return fileSource;
    }

    public void setFileSource(String fileSource) {
        this.fileSource = fileSource;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }
}
