/*
 * Serializable holder for a certificate-type configuration: a list of type entries, one extra
 * entry for the "more" button, and display and identity strings. It only stores values; no
 * accessor validates, copies or derives anything.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.dto;

import java.io.Serializable;
import java.util.List;

public class CertificateTypeConfigDTO implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive field, so it reads false until set; unlike the String fields, it cannot be null.
     */
    private boolean authentication;

    private String columnName;
    /**
     * Stored and returned by reference; it is null until setCommonTypeList is called, so callers
     * must check before iterating.
     */
    private List<ElectronicCertificateTypeDTO> commonTypeList;
    private String appId;

    private String logoUrl;

    private String serviceId;

    /**
     * Uses the same type as the list entries, but it is held apart from commonTypeList and is
     * never added to it by this class.
     */
    private ElectronicCertificateTypeDTO moreTypeBtn;

    private String moreIconPath;

    public String getMoreIconPath() {
        return moreIconPath;
    }

    public void setMoreIconPath(String moreIconPath) {
        this.moreIconPath = moreIconPath;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAppId() {
        return appId;
    }


    public List<ElectronicCertificateTypeDTO> getCommonTypeList() {
        return commonTypeList;
    }

    public void setCommonTypeList(List<ElectronicCertificateTypeDTO> commonTypeList) {
        this.commonTypeList = commonTypeList;
    }

    public ElectronicCertificateTypeDTO getMoreTypeBtn() {
        return moreTypeBtn;
    }

    public void setMoreTypeBtn(ElectronicCertificateTypeDTO moreTypeBtn) {
        this.moreTypeBtn = moreTypeBtn;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
