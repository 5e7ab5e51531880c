/*
 * Serializable set of four on/off switches, one per package kind named in the field comments, read
 * and written through get/set accessors.
 */
package com.pelnetro.licence.sdk.config;

import java.io.Serializable;

public class LicensePackageConfig implements Serializable{

    /**
     * 证照
     */
    private boolean licenseEnable;
    /**
     * 证书
     */
    private boolean certificateEnable;
    /**
     * 卡包
     */
    private boolean cardEnable;

    /**
     * 材料包
     */
    private boolean materialEnable;

    /**
     * Leaves all four switches false.
     */
    public LicensePackageConfig() {
    }

    /**
     * Material package is always off here, the same as passing false to the four-argument
     * constructor.
     */
    public LicensePackageConfig(boolean licenseEnable, boolean certificateEnable, boolean cardEnable) {
        this.licenseEnable = licenseEnable;
        this.certificateEnable = certificateEnable;
        this.cardEnable = cardEnable;
        this.materialEnable = false;
    }

    /**
     * Only constructor that sets all four switches explicitly.
     */
    public LicensePackageConfig(boolean licenseEnable, boolean certificateEnable, boolean cardEnable, boolean materialEnable) {
        this.licenseEnable = licenseEnable;
        this.certificateEnable = certificateEnable;
        this.cardEnable = cardEnable;
        this.materialEnable = materialEnable;
    }

    /**
     * Accessors use the get prefix even for booleans, so properties read by name are licenseEnable
     * and so on.
     */
    public boolean getLicenseEnable() {
        return licenseEnable;
    }

    public void setLicenseEnable(boolean licenseEnable) {
        this.licenseEnable = licenseEnable;
    }

    public boolean getCertificateEnable() {
        return certificateEnable;
    }

    public void setCertificateEnable(boolean certificateEnable) {
        this.certificateEnable = certificateEnable;
    }

    public boolean getCardEnable() {
        return cardEnable;
    }

    public void setCardEnable(boolean cardEnable) {
        this.cardEnable = cardEnable;
    }

    public boolean getMaterialEnable() {
        return materialEnable;
    }

    public void setMaterialEnable(boolean materialEnable) {
        this.materialEnable = materialEnable;
    }
}
