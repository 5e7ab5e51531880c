/*
 * Holds one certificate type for the recommended-licences tile, or stands for the tile's "more"
 * entry when moreType is true. id and typeCode have getters only, while moreType, sourceOrgCode,
 * backgroundUrl and url can also be set. Because the class is Serializable, an instance can be
 * passed in an Intent or Bundle.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.dto;

import java.io.Serializable;

/**
 * One certificate type of the recommended-licences tile (common-type-list), or its "more" button.
 */
public class ElectronicCertificateTypeDTO implements Serializable {

    private String id;
    private String typeCode;
    private int url;
    private String backgroundUrl;
    private String sourceOrgCode;
    /**
     * Defaults to false, so an instance counts as a real certificate type unless setMoreType(true)
     * is called.
     */
    private boolean moreType;

    public String getId() {
        return id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public int getUrl() {
        return url;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public void setSourceOrgCode(String sourceOrgCode) {
        this.sourceOrgCode = sourceOrgCode;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
